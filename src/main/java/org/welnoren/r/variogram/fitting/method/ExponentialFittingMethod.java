/*
 * Exponential fitting method. Its display name comes from the Exponential.text locale key, it
 * renders as the quoted R string 'Exp', and XStream aliases it as variogram_exponential.
 */
package org.welnoren.r.variogram.fitting.method;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.welnoren.i18n.WelnorenLocale;

@XStreamAlias("variogram_exponential")
public class ExponentialFittingMethod extends AbstractFittingMethod {

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("Exponential.text");
	}

	@Override
	public String getMethodValue() {
		return "'Exp'";
	}

}
