package org.welnoren.model2.process.data.fusion;

import java.util.List;

import org.welnoren.model2.algorithm.data.fusion.aggregate.Aggregate;
import org.welnoren.model2.feature.source.FeatureSource;

/**
 * Fuses the attributes of a source through trees of aggregates, one result column per aggregate.
 */
public interface DataFusionProcess {

	void setAggregates(List<Aggregate> aggregates);

	void performFusion();

	/**
	 * Empty until the fusion has been performed.
	 */
	FeatureSource getFusion();

	void release();

}
