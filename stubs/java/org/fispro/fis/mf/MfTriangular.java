package org.fispro.fis.mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. Rises from a to 1 at b, falls to 0 at c.
 */
public class MfTriangular extends Mf {

	public static final String TYPE = "Triangular";

	public MfTriangular(String label, double a, double b, double c) {
		super(label, a, b, c);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
