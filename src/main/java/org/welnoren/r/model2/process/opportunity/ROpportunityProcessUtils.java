/*
 * Creates opportunity processes in R and wraps them as ROpportunityProcessModel instances. A
 * feature source is first converted to an R spatial points data frame, and the first data
 * attribute bound to the opportunity-process binding is chosen. The R constructor
 * OpportunityProcess is then evaluated into a new temporary variable with the source, attribute
 * and interpolation. The model reads its fields from that variable, and getRMachine wraps the
 * process's machine field for the model.
 */
package org.welnoren.r.model2.process.opportunity;

import lombok.SneakyThrows;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.process.opportunity.OpportunityProcess;
import org.welnoren.r.model2.attribute.RAttributeVariableGetterVisitor;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrame;
import org.welnoren.r.model2.feature.source.sp.spatial_points_data_frame.SpatialPointsDataFrameUtils;
import org.welnoren.r.model2.process.opportunity.machine.RMachineModel;
import org.rosuda.REngine.REngine;
import org.util.r.variable.RVariable;
import org.util.r.variable.rc.RCVariable;
import org.util.r.variable.temporary.RTemporaryVariable;
import org.util.r2.rengine.REngineUtils;

public class ROpportunityProcessUtils {

	private static void assignOpportunityProcess(REngine rEngine,
			RVariable destination, SpatialPointsDataFrame source,
			Attribute attribute, RVariable rInterpolation) {
		// Resolves the attribute to the R variable that holds it, then delegates to the overload
		// that takes that variable.
		RAttributeVariableGetterVisitor attributeVariableGetterVisitor = new RAttributeVariableGetterVisitor();
		attribute.accept(attributeVariableGetterVisitor);
		assignOpportunityProcess(rEngine, destination, source,
				attributeVariableGetterVisitor.getRVariable(), rInterpolation);
	}

	@SneakyThrows
	public static void assignOpportunityProcess(REngine rEngine,
			RVariable destination, SpatialPointsDataFrame source,
			RVariable rAttribute, RVariable rInterpolation) {
		// Builds and evaluates one R assignment from the variable names, e.g. p <-
		// OpportunityProcess(source = s, attribute = a, interpolation = i), so all three arguments
		// must already exist in R.
		REngineUtils.safeEval(
				rEngine,
				String.format(
						"%s <- OpportunityProcess(source = %s, attribute = %s, interpolation = %s)",
						destination.getName(),
						source.getRVariable().getName(),
						rAttribute.getName(), rInterpolation.getName()));
	}

	public static ROpportunityProcessModel getOpportunityProcess(
			REngine rEngine, FeatureSource source, RVariable rInterpolation) {
		return getOpportunityProcess(rEngine,
				SpatialPointsDataFrameUtils.getSpatialPointsDataFrame(rEngine,
						source), rInterpolation);
	}

	public static ROpportunityProcessModel getOpportunityProcess(
			REngine rEngine, SpatialPointsDataFrame source,
			RVariable rInterpolation) {
		// Each call stores the new process in a new temporary variable, so separate calls never
		// share an R object.
		RVariable rOpportunityProcess = new RTemporaryVariable(rEngine,
				"opportunityProcess");
		assignOpportunityProcess(
				rEngine,
				rOpportunityProcess,
				source,
				FeatureSourceUtils.getFirstDataAttributeBinding(source,
						OpportunityProcess.OPPORTUNITY_PROCESS_BINDING),
				rInterpolation);
		return new ROpportunityProcessModel(rEngine, rOpportunityProcess);
	}

	public static RMachineModel getRMachine(REngine rEngine,
			RVariable rOpportunityProcess) {
		// Each call makes a new wrapper over the machine field instead of copying the machine out
		// of R.
		return new RMachineModel(rEngine, new RCVariable(rEngine,
				rOpportunityProcess, ROpportunityProcess.FIELD_MACHINE));
	}
}
