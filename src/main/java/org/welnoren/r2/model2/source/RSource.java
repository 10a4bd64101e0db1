/*
 * Marker interface joining RObject and Source that declares no members of its own.
 */
package org.welnoren.r2.model2.source;

import org.welnoren.model2.source.Source;
import org.util.r.object.RObject;

public interface RSource extends RObject, Source {
	
}
