/*
 * Wrapped R spatial object that exposes its coordinate system string.
 */
package org.welnoren.r2.packages.sp.spatial;

import org.util.r.object.RObject;

public interface RSpatial extends RObject {

	String getProj4String();

}
