package org.welnoren.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized texts of the bundle org/welnoren/i18n/welnoren*.properties, in the default locale.
 */
public final class WelnorenLocale {

	private static final String BUNDLE = "org.welnoren.i18n.welnoren";

	/**
	 * A missing bundle or key gives the key itself, so callers that run during class
	 * initialization never fail on a text.
	 */
	public static String getWelnorenString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
