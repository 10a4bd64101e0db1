package org.welnoren.model.process;

import com.jgoodies.binding.beans.Model;

/**
 * Bound settings of a process on features.
 */
public abstract class AbstractFeaturableProcessModel extends Model {

	private final FeaturableProcess featurableProcess;

	protected AbstractFeaturableProcessModel(FeaturableProcess featurableProcess) {
		this.featurableProcess = featurableProcess;
	}

}
