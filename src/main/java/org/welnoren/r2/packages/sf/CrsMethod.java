package org.welnoren.r2.packages.sf;

/**
 * Enum wrapper of st_crs accepted methods
 */
public enum CrsMethod {
    EPSG("epsg"),
    /**
     * R is case sensitive, so "Wkt" must keep this capitalization to be read as $Wkt.
     */
    WKT("Wkt");

    CrsMethod(String method) {
        this.method = method;
    }

    private final String method;

    public String getMethod() {
        return method;
    }
}
