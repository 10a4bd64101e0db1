package org.fispro.fis.mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. 0 up to a, rises to 1 at b.
 */
public class MfTrapezoidalSup extends Mf {

	public static final String TYPE = "TrapezoidalSup";

	public MfTrapezoidalSup(String label, double a, double b) {
		super(label, a, b);
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
