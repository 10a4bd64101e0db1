/*
 * Gaussian fitting method. Its display name comes from the Gaussian.text key, it renders as the
 * quoted R string 'Gau', and XStream aliases it as variogram_gaussian.
 */
package org.welnoren.r.variogram.fitting.method;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.i18n.WelnorenLocale;

@XStreamAlias("variogram_gaussian")
public class GaussianFittingMethod extends AbstractFittingMethod {

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("Gaussian.text");
	}

	@Override
	public String getMethodValue() {
		return "'Gau'";
	}

}
