/*
 * Holds a width and a length, fixed at construction, as an immutable Footprint.
 */
package org.welnoren.model2.process.opportunity.machine.footprint;

public class DefaultFootprint implements Footprint {

	private final double width;
	private final double length;

	public DefaultFootprint(double width, double length) {
		this.width = width;
		this.length = length;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getLength() {
		return length;
	}

}
