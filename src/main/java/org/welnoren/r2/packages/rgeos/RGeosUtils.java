/*
 * Converts a Java object to R syntax, evaluates createPolygonsComment on it in the given engine,
 * and returns the result as a string, with R failures passed on as checked exceptions.
 */
package org.welnoren.r2.packages.rgeos;

import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngine;
import org.rosuda.REngine.REngineException;
import org.util.r2.beanutils.RConvertUtils;

public class RGeosUtils {

  @Deprecated
  public static String createPolygonsComment(final REngine rEngine,
          final Object poly)
          throws REXPMismatchException,
          REngineException {
    return rEngine.parseAndEval(
            String.format("createPolygonsComment(%s)",
                    RConvertUtils.rConvert(poly))).asString();
  }

}
