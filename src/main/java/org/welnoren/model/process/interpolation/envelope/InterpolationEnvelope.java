package org.welnoren.model.process.interpolation.envelope;

/**
 * The area an interpolation covers.
 */
public interface InterpolationEnvelope {

}
