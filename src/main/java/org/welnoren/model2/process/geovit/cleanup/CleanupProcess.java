package org.welnoren.model2.process.geovit.cleanup;

import java.io.File;

import org.welnoren.model2.feature.source.FeatureSource;

/**
 * Splits the records of a process into the kept (trimmed) and the removed ones.
 */
public interface CleanupProcess {

	void cleanup();

	File getSummaryFile();

	FeatureSource getTrimmedFeatureSource();

	FeatureSource getRemovedFeatureSource();

	void release();

}
