/*
 * Gives a read-only view of an R opportunity result. Numeric slots are evaluated on every call and
 * returned as boxed Doubles. The map slot is placed in a temporary R variable and wrapped as a
 * FeatureSource. There are no setters, and every read goes through the R engine.
 */
package org.welnoren.r.model2.process.opportunity.result;

import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.r.model2.feature.source.sp.spatial_polygons_data_frame.SpatialPolygonsDataFrameBuilder;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObjectModel;
import org.util.r.value.RNumericUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r.variable.slot.RSlotVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public class RResultModel extends RObjectModel implements RResult {

	public RResultModel(REngine rEngine, RVariable rVariable) {
		super(rEngine, rVariable);
	}

	@Override
	public Double getError() {
		// The boxed Double return type leaves room for the helper to report a missing value as
		// null, which the primitive getters of the machine and fitting models cannot do.
		return RNumericUtils.getDoubleOrNull(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_ERROR));
	}

	@Override
	public Double getIndex() {
		return RNumericUtils.getDoubleOrNull(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_INDEX));
	}

	@Override
	public FeatureSource getMap() {
		// Each call makes a new temporary variable from the prefix "map" and assigns the map slot
		// to it. This gives the spatial polygons wrapper a plain variable name rather than a slot
		// access.
		RVariable rMap = new RTemporaryVariable(rEngine, SLOT_MAP);
		RVariableUtils.assignRVariable(rEngine, rMap,  new RSlotVariable(rEngine, rVariable, SLOT_MAP));
		
		return SpatialPolygonsDataFrameBuilder.getSpatialPolygonsDataFrameBuilder(rEngine).rVariable(rMap).build();

	}

	@Override
	public Double getSiteA() {
		return RNumericUtils.getDoubleOrNull(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_SITEA));
	}

	@Override
	public Double getSiteB() {
		return RNumericUtils.getDoubleOrNull(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_SITEB));
	}

	@Override
	public Double getThreshold() {
		return RNumericUtils.getDoubleOrNull(RSlotVariableUtils.evalRSlotVariable(rEngine, rVariable, SLOT_THRESHOLD));
	}

}
