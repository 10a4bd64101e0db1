/*
 * Stores an attribute into the attribute field of an R process object. The public entry takes the
 * process's R variable, a visitor pulls out the R variable behind the attribute, and the last
 * overload assigns that variable to the field.
 */
package org.welnoren.r.model2.process.attribute;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.r.model2.attribute.RAttributeVariableGetterVisitor;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariableUtils;

public class RAttributeProcessUtils {

	public static void setProcessAttribute(REngine rEngine,
			RObject rAttributeProcess, Attribute attribute) {
		setProcessAttribute(rEngine, rAttributeProcess.getRVariable(),
				attribute);
	}

	private static void setProcessAttribute(REngine rEngine,
			RVariable rAttributeProcess, Attribute attribute) {
		// The visitor yields the R variable only after accept has run, so the order of these steps
		// matters.
		RAttributeVariableGetterVisitor rAttributeVariableGetterVisitor = new RAttributeVariableGetterVisitor();
		attribute.accept(rAttributeVariableGetterVisitor);
		setProcessAttribute(rEngine, rAttributeProcess,
				rAttributeVariableGetterVisitor.getRVariable());
	}

	private static void setProcessAttribute(REngine rEngine,
			RVariable rAttributeProcess, RVariable rAttribute) {
		RCVariableUtils.assignRCVariable(rEngine, rAttributeProcess,
				RAttributeProcess.FIELD_ATTRIBUTE, rAttribute);
	}

}
