package org.welnoren.model2.process.opportunity.machine.footprint;

/**
 * The area a machine covers during one response time.
 */
public interface Footprint {

	double getWidth();

	double getLength();

}
