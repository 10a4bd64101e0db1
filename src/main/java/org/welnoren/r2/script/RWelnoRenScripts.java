/*
 * Groups the classpath-relative R script paths into one Guava ImmutableList per module. Callers
 * can read the paths of a module but cannot add, remove or reorder them through the list.
 */
package org.welnoren.r2.script;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Script paths of each WelnoRen module, relative to the classpath, in load order.
 */
public class RWelnoRenScripts {

	/**
	 * The two common scripts are kept apart from the spatial, histogram, variogram, interpolation,
	 * opportunity and fusion groups. A caller can take them without any of those modules.
	 */
	public static List<String> WELNOREN_COMMON_RSCRIPTS = ImmutableList.of("welnoren/attribute.R", "welnoren/convex_hull.R");

	public static List<String> SPATIAL_RSCRIPTS = ImmutableList.of("spatial/coordinate_system.R");

	public static List<String> HISTOGRAM_RSCRIPTS = ImmutableList.of("histogram/input_histogram.R");

	public static List<String> VARIOGRAM_RSCRIPTS = ImmutableList.of("variogram/fitting.R");

	/**
	 * ImmutableList.of keeps its arguments in the order given, so this list order is the order in
	 * which the three interpolation scripts load.
	 */
	public static List<String> INTERPOLATION_RSCRIPTS = ImmutableList.of("interpolation/interpolation_grid.R", "interpolation/method.R", "interpolation/interpolation.R");

	public static List<String> OPPORTUNITY_INDEX_RSCRIPTS = ImmutableList.of("opportunity/machine.R", "opportunity/opportunity.R", "opportunity/opportunity_process.R");

	public static List<String> DATA_FUSION_RSCRIPTS = ImmutableList.of("data_fusion/aggregation.R", "data_fusion/degree_process.R", "data_fusion/fusion.R", "data_fusion/learning_process.R");
}
