package org.welnoren.r2.model2.algorithm.data.fusion.variable;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import org.welnoren.model2.algorithm.data.fusion.variable.Variable;
import org.util.r.object.RObject;

public class RVariableUtils {

	/**
	 * Returns the counterpart R variables of a set of common variables
	 * 
	 * @param variables
	 *            a set of common variables
	 * @return the counterpart R variables of a set of common variables
	 */
	public static Iterable<RObject> getRVariables(Iterable<Variable> variables) {
		// Iterables.transform is lazy, so each iteration converts the variables again and creates
		// new R objects.
		return Iterables.transform(variables, toRVariable());
	}

	private static Function<Variable, RObject> toRVariable() {
		return new Function<Variable, RObject>() {
			@Override
			public RObject apply(Variable variable) {
				// A fresh provider is used per variable because a provider keeps only its last
				// visited result.
				RVariableProvider rVariableProvider = new RVariableProvider();
				variable.accept(rVariableProvider);
				return rVariableProvider.getRVariable();
			}
		};
	}
	
}
