package org.fispro.fis.mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. 1 up to a, falls to 0 at b.
 */
public class MfTrapezoidalInf extends Mf {

	public static final String TYPE = "TrapezoidalInf";

	public MfTrapezoidalInf(String label, double a, double b) {
		super(label, a, b);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
