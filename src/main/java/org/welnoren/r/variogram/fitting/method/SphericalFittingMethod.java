/*
 * Spherical fitting method. Its display name comes from the Spherical.text key, it renders as the
 * quoted R string 'Sph', and XStream aliases it as variogram_spherical.
 */
package org.welnoren.r.variogram.fitting.method;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.i18n.WelnorenLocale;

@XStreamAlias("variogram_spherical")
public class SphericalFittingMethod extends AbstractFittingMethod {

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("Spherical.text");
	}

	@Override
	public String getMethodValue() {
		return "'Sph'";
	}

}
