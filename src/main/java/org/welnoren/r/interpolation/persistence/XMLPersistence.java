/*
 * Registers the XStream annotations declared on the inverse-distance and kriging methods, the
 * file-based variogram model and the interpolation result with the given XStream instance. Call it
 * before that instance writes or reads these types, or it will not apply their annotated mappings.
 */
package org.welnoren.r.interpolation.persistence;

import com.thoughtworks.xstream.XStream;

import org.welnoren.r.interpolation.RInterpolationResult;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;

public class XMLPersistence {

	static public void processAnnotations(XStream xstream) {
		xstream.processAnnotations(InverseDistanceMethod.class);
		xstream.processAnnotations(KrigingMethod.class);
		xstream.processAnnotations(FileVariogramModel.class);
		xstream.processAnnotations(RInterpolationResult.class);
	}
}
