package org.welnoren.r2.packages.rgdal;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.rosuda.REngine.REngine;

public class RGdalUtils {

  //TODO Return type should be CoordinateReferenceSystem
  /**
   * Get a string with detected CRS for a Proj4 format string.
   *
   * rProj4 = DMS  +proj=longlat +UTM +datum=WGS84 +ellps=WGS84 +towgs84=0,0,0
   * wkt= GEOGCS[
   * "DMS",DATUM["WGS_1984",SPHEROID["WGS
   * 84",6378137,298.257223563,AUTHORITY["EPSG","7030"]],AUTHORITY["EPSG","6326"]],PRIMEM["Greenwich",0,AUTHORITY["EPSG","8901"]],UNIT["Centesimal",100],AUTHORITY["EPSG","2397"]]
   * epsg=2397 showWKT(showP4(wkt)) GEOGCS[
   * "DMS",DATUM["WGS_1984",SPHEROID["WGS
   * 84",6378137,298.257223563,AUTHORITY["EPSG","7030"]],AUTHORITY["EPSG","6326"]],PRIMEM["Greenwich",0,AUTHORITY["EPSG","8901"]],UNIT["Centesimal",100],AUTHORITY["EPSG","2397"]]
   * showP4(showWKT(arg)) +proj=longlat +UTM +datum=WGS84 +ellps=WGS84
   * +towgs84=0,0,0
   *
   * @param rEngine R engine.
   * @param p4s CRS Proj4 string for which CRS is required.
   * @return Detected CRS.
   * @deprecated Using showEPSG is discouraged becuase it relies on obsolete
   * table of EPSG CRS definitions installed with rgdal: EPSG.
   */
  @Deprecated
  @SneakyThrows
  public static String showEPSG(final REngine rEngine,
                                final String p4s) {
    // escapeJava escapes quotes, backslashes and control characters. R reads these the same way
    // inside a double-quoted literal, so the text stays one string argument.
    return rEngine.parseAndEval(String.format("showEPSG(\"%s\")", StringEscapeUtils.escapeJava(p4s))).asString();
  }

  /**
   * Get Proj4 form of a CRS in WKT form.
   *
   * @param rEngine R engine.
   * @param wkt String containing CRS in WKT form for which Proj4 CRS is
   * required.
   * @return String with CRS in Proj4 form.
   * @deprecated Using showP4 is discouraged becuase it relies on obsolete
   * table of EPSG CRS definitions installed with rgdal: EPSG.
   */
  @Deprecated
  @SneakyThrows
  public static String showP4(final REngine rEngine,
                              final String wkt) {
    // Uses the same escaping as showEPSG. R evaluation errors are rethrown unchecked through
    // @SneakyThrows.
    return rEngine.parseAndEval(String.format("showP4(\"%s\")", StringEscapeUtils.escapeJava(wkt))).asString();
  }

  /**
   * Get WKT form of a CRS in Proj4 form.
   *
   * @param rEngine R engine.
   * @param p4s String containing CRS in Proj4 form for which WKT CRS is
   * required.
   * @return String with CRS in WKT form.
   * @deprecated Using showWKT is discouraged becuase it relies on obsolete
   * table of EPSG CRS definitions installed with rgdal: EPSG.
   */
  @Deprecated
  @SneakyThrows
  public static String showWKT(final REngine rEngine, final String p4s) {
    // Uses the same escaping; the argument here is Proj4 text, and the result is WKT.
    return rEngine.parseAndEval(String.format("showWKT(\"%s\")", StringEscapeUtils.escapeJava(p4s))).asString();
  }

  /**
   * A plain string constant holding this error name.
   */
  public static final String OGRERR_UNSUPPORTED_SRS = "OGRERR_UNSUPPORTED_SRS";
}
