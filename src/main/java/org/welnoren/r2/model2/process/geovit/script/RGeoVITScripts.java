/*
 * Holds a fixed list of relative R script paths. The library-level scripts under geovit come
 * first, followed by the process scripts under process/geovit, with geovit_process.R last.
 */
package org.welnoren.r2.model2.process.geovit.script;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class RGeoVITScripts {

	/**
	 * ImmutableList.of keeps the entries in the order written and rejects any add, remove or set
	 * call, so the sequence cannot be changed through this list.
	 */
	public static List<String> GEOVIT_RSCRIPTS =
	ImmutableList.of(
		"geovit/canopy/canopy_data.R",
		"geovit/canopy/canopy_cleanup.R",
		"geovit/interpolation/geovit_interpolation.R",
		"geovit/yield/yield_data.R",
		"geovit/yield/yield_cleanup.R",
		"geovit/sampling/sampling.R",
		"process/geovit/plot/plot_process.R",
		"process/geovit/cleanup/cleanup_process.R",
		"process/geovit/interpolation/interpolation_process.R",
		"process/geovit/canopy/canopy_process.R",
		"process/geovit/canopy/canopy_cleanup_process.R",
		"process/geovit/canopy/canopy_interpolation_process.R",
		"process/geovit/yield/yield_process.R",
		"process/geovit/yield/yield_cleanup_process.R",
		"process/geovit/yield/yield_interpolation_process.R",
		"process/geovit/sampling/sampling_process.R",
		"process/geovit/geovit_process.R"
	);
}
