package org.fispro.fis.mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. A membership function: a label,
 * a type (the name the FIS file and the R constructor NewMf&lt;type&gt; use) and its parameters.
 */
public abstract class Mf {

	private final String label;
	private final double[] parameters;

	protected Mf(String label, double... parameters) {
		this.label = label;
		this.parameters = parameters.clone();
	}

	/**
	 * The membership function of the given type, as a FIS file names it.
	 */
	public static Mf create(String label, String type, double... p) {
		switch (type) {
		case MfTrapezoidal.TYPE:
			return new MfTrapezoidal(label, p[0], p[1], p[2], p[3]);
		case MfTriangular.TYPE:
			return new MfTriangular(label, p[0], p[1], p[2]);
		case MfTrapezoidalInf.TYPE:
			return new MfTrapezoidalInf(label, p[0], p[1]);
		case MfTrapezoidalSup.TYPE:
			return new MfTrapezoidalSup(label, p[0], p[1]);
		default:
			throw new IllegalArgumentException("Unknown membership function type: " + type);
		}
	}

	public abstract String getType();

	public String getLabel() {
		return label;
	}

	public double[] getParameters() {
		return parameters.clone();
	}
}
