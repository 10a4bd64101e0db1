/*
 * Lets the deep-cloning library copy an opportunity process by delegating to the process's own
 * clone, which copies its R object, instead of walking its fields.
 */
package org.welnoren.r.model2.process.opportunity;

import com.rits.cloning.IDeepCloner;
import com.rits.cloning.IFastCloner;

import java.util.Map;

public class ROpportunityProcessCloner implements IFastCloner {

	@Override
	public Object clone(Object t, IDeepCloner cloner,
			Map<Object, Object> clones) {
		return ((ROpportunityProcess) t).clone();
	}

}
