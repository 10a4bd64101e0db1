/*
 * Linear fitting method. Its display name comes from the Linear.text key, it renders as the quoted
 * R string 'Lin', and XStream aliases it as variogram_linear.
 */
package org.welnoren.r.variogram.fitting.method;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.i18n.WelnorenLocale;

@XStreamAlias("variogram_linear")
public class LinearFittingMethod extends AbstractFittingMethod {

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("Linear.text");
	}

	@Override
	public String getMethodValue() {
		return "'Lin'";
	}

}
