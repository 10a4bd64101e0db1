/*
 * Fast-clone hook that delegates to the process's own clone, ignoring the deep cloner and the map
 * of earlier clones.
 */
package org.welnoren.r.model2.process.interpolation;

import com.rits.cloning.IDeepCloner;
import com.rits.cloning.IFastCloner;

import java.util.Map;

public class RInterpolationProcessCloner implements IFastCloner {

	public Object clone(Object t, IDeepCloner cloner,
			Map<Object, Object> clones) {
		return ((RInterpolationProcess) t).clone();
	}

}
