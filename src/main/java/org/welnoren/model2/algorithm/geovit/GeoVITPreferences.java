package org.welnoren.model2.algorithm.geovit;

import java.util.prefs.Preferences;

/**
 * Whether the vineyard processes and their R module are loaded. Off unless the system property
 * "org.welnoren.model2.algorithm.geovit.enabled" or, failing that, the user preference "enabled" of
 * this package says true.
 */
public final class GeoVITPreferences {

	private static final String KEY_ENABLED = "enabled";

	public static final String PROPERTY_ENABLED = GeoVITPreferences.class.getPackage().getName() + "."
			+ KEY_ENABLED;

	public static boolean isGeoVITEnabled() {
		String enabled = System.getProperty(PROPERTY_ENABLED);
		return enabled != null ? Boolean.parseBoolean(enabled)
				: Preferences.userNodeForPackage(GeoVITPreferences.class).getBoolean(KEY_ENABLED, false);
	}

}
