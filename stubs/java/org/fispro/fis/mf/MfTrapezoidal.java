package org.fispro.fis.mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. Rises from a to 1 at b, stays 1 up to c, falls to 0 at d.
 */
public class MfTrapezoidal extends Mf {

	public static final String TYPE = "Trapezoidal";

	public MfTrapezoidal(String label, double a, double b, double c, double d) {
		super(label, a, b, c, d);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
