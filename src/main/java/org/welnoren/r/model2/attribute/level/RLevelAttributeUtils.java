/*
 * Builds R LevelAttribute objects for factor variables. The factor's levels are read and copied
 * into a temporary R vector, then passed with the name to the R function LevelAttribute. The
 * result is kept in a new temporary variable wrapped by RLevelAttribute.
 */
package org.welnoren.r.model2.attribute.level;

import lombok.SneakyThrows;

import org.welnoren.model2.attribute.Attribute;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.RBaseUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class RLevelAttributeUtils {

	@SneakyThrows
	private static void assignRLevelAttribute(REngine rEngine,
			RVariable destination, String attributeName, String[] values) {
		final RVariable levels = new RTemporaryVariable(rEngine, "levels");
		try {
			RBaseUtils.c(rEngine, levels, values);
			REngineUtils
					.safeEval(
							rEngine,
							String
									.format(
											"%s <- LevelAttribute(%s, %s)",
											destination.getName(),
											StringUtils
													.getDoubleQuoted(attributeName),
											levels.getName()));
		} finally {
			// Runs after the eval that reads the levels vector, whether or not that eval threw, so
			// the temporary does not outlive the call.
			if (levels != null) {
				levels.remove();
			}
		}
	}

	@SneakyThrows
	public static String[] getRAttributeLevels(REngine rEngine,
			RVariable rVariable) {
		// Returns every level as a String array via asStrings.
		return REngineUtils
				.safeEval(rEngine,
						String.format("getAttributeLevels(%s)",
								rVariable.getName())).asStrings();
	}

	public static Attribute getRLevelAttribute(REngine rEngine,
			String attributeName, RVariable rVariable) {
		RVariable levelAttribute = new RTemporaryVariable(rEngine,
				"levelAttribute");
		// The levels come from the source factor itself, so the new attribute keeps that factor's
		// level set under the given name.
		assignRLevelAttribute(rEngine, levelAttribute, attributeName,
				RBaseUtils.levels(rEngine, rVariable));
		return new RLevelAttribute(rEngine, levelAttribute);
	}
}
