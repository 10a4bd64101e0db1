/*
 * Builds R-side attribute objects from R variables and turns Java values into typed R vectors.
 * getRAttribute chooses by the variable's R class: factors become RLevelAttribute through
 * RLevelAttributeUtils, and others are assigned as Attribute(name, class) in a new temporary R
 * variable wrapped in RAttribute. Names and bindings are read back by evaluating R functions, with
 * R class strings mapped to Java types by one table. toRVector builds a raw R vector, converts it
 * with RAttributeVectorVisitor and drops the raw one.
 */
package org.welnoren.r.model2.attribute;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import edu.rice.cs.plt.tuple.Pair;

import lombok.SneakyThrows;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.attribute.level.DefaultLevelAttribute;
import org.welnoren.r.model2.attribute.level.RLevelAttributeUtils;
import org.rosuda.REngine.REngine;
import org.util.iterator.PairIterable;
import org.util.lang.string.StringUtils;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RAttributeUtils {

	/**
	 * SneakyThrows lets checked exceptions from safeEval propagate without being declared.
	 */
	@SneakyThrows
	private static void assignRAttribute(REngine rEngine,
			RVariable destination, String attributeName, String attributeClass) {
		// Evaluates an assignment into the destination variable, with the name and class passed to
		// the R function Attribute as quoted strings.
		REngineUtils
				.safeEval(
						rEngine,
						String
								.format("%s <- Attribute(%s, %s)",
										destination.getName(),
										StringUtils
												.getDoubleQuoted(attributeName),
										StringUtils
												.getDoubleQuoted(attributeClass)));
	}

	/**
	 * Maps an R class to a Java type: "numeric" gives Double, "integer" Integer, and "character"
	 * and "factor" String. Any other class, for example "logical", throws
	 * UnsupportedOperationException.
	 */
	private static Class<?> getAttributeBinding(String attributeClass) {
		if (attributeClass.equals("numeric")) {
			return Double.class;
		} else if (attributeClass.equals("integer")) {
			return Integer.class;
		} else if (attributeClass.equals("character")) {
			return String.class;
		} else if (attributeClass.equals("factor")) {
			return String.class;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	private static Attribute getDefaultAttribute(String attributeName,
			String attributeClass) {
		return new DefaultAttribute(attributeName,
				getAttributeBinding(attributeClass));
	}

	private static Attribute getDefaultLevelAttribute(String attributeName,
			String[] levels) {
		return new DefaultLevelAttribute(attributeName, levels);
	}

	public static Attribute getRAttribute(REngine rEngine, String attributeName,
			RVariable rVariable) {
		// Only the class or levels of the passed variable are read; the returned attribute lives
		// in its own new R variable.
		if (RBaseUtils.isFactor(rEngine, rVariable)) {
			return RLevelAttributeUtils.getRLevelAttribute(rEngine,
					attributeName, rVariable);
		} else {
			return getRAttribute(rEngine, attributeName,
					RBaseUtils.getRClass(rEngine, rVariable));
		}
	}

	private static Attribute getRAttribute(REngine rEngine, String attributeName,
			String attributeClass) {
		final RVariable attribute = new RTemporaryVariable(rEngine, "attribute");
		assignRAttribute(rEngine, attribute, attributeName, attributeClass);
		return new RAttribute(rEngine, attribute);
	}

	@SneakyThrows
	public static Class<?> getRAttributeBinding(REngine rEngine,
			RVariable rVariable) {
		// The class string returned by R's getAttributeBinding goes through the same mapping
		// table, so an unsupported class throws here as well.
		return getAttributeBinding(REngineUtils
				.safeEval(
						rEngine,
						String.format("getAttributeBinding(%s)",
								rVariable.getName())).asString());
	}

	@SneakyThrows
	public static String getRAttributeName(REngine rEngine, RVariable rVariable) {
		return REngineUtils
				.safeEval(rEngine,
						String.format("getAttributeName(%s)",
								rVariable.getName())).asString();
	}

	private static Iterable<Attribute> getRAttributes(REngine rEngine,
			PairIterable<String, RVariable> pairIterable) {
		// Iterables.transform is lazy, so each iteration converts the pairs again and creates
		// fresh temporary R variables.
		return Iterables.transform(pairIterable, toRAttribute(rEngine));
	}

	public static Iterable<Attribute> getRAttributes(REngine rEngine, String[] names,
			Iterable<RVariable> rVariables) {
		// The names array is copied when this is called, and a null name makes
		// ImmutableList.copyOf throw.
		return getRAttributes(rEngine, PairIterable.makePairIterable(ImmutableList.copyOf(names), rVariables));
	}

	private static Function<Pair<String, RVariable>, Attribute> toRAttribute(
			final REngine rEngine) {
		return new Function<Pair<String, RVariable>, Attribute>() {
			@Override
			public Attribute apply(Pair<String, RVariable> input) {
				return getRAttribute(rEngine, input.first(), input.second());
			}
		};
	}

	public static RVariable toRVector(REngine rEngine, Iterable<Object> rawValues,
			Attribute attribute) {
		final RVariable values = new RTemporaryVariable(rEngine, "values");
		try {
			// Fills the temporary values variable from the raw Java values before any conversion.
			RBaseUtils.c(rEngine, values, rawValues);
			RAttributeVectorVisitor attributeVectorVisitor = new RAttributeVectorVisitor(
					rEngine, values);
			// The visitor writes into its own temporary variable, which is returned and outlives
			// the finally block. Only the raw values variable is removed, and the caller owns the
			// returned vector.
			attribute.accept(attributeVectorVisitor);
			return attributeVectorVisitor.getVector();
		} finally {
			if (values != null) {
				values.remove();
			}
		}
	}
}
