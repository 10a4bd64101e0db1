package org.welnoren.model.process;

/**
 * A process whose input is a set of features; the models built on it keep it.
 */
public interface FeaturableProcess {

}
