package org.welnoren.r2.packages.sf;

/**
 * Enum wrapper of st_crs result fields providing its actual field names
 */
public enum CrsKey {
    /**
     * These values are the exact element names of the list returned by st_crs, looked up by name.
     */
    INPUT("input"),
    WKT("wkt");

    CrsKey(String key) {
        this.key = key;
    }

    private final String key;

    public String getKey() {
        return key;
    }
}
