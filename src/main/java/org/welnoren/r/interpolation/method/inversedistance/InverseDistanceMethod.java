/*
 * Bean holding the two settings of an inverse distance interpolation, maximum distance and
 * weighting power, whose setters publish property change events for bound views. getParameters
 * turns the current values into named string parameters, and validate hands the bean to the shared
 * InverseDistanceValidator. Both fields are persisted under XStream aliases.
 */
package org.welnoren.r.interpolation.method.inversedistance;

import com.jgoodies.binding.beans.Model;
import com.jgoodies.validation.ValidationResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import net.sf.jga.fn.Visitor;

import org.welnoren.i18n.WelnorenLocale;
import org.welnoren.model2.process.interpolation.method.Method;
import org.welnoren.r.interpolation.method.RInterpolationMethod;
import org.welnoren.r.interpolation.method.RInterpolationMethodVisitor;
import org.util.r.NamedParameter;
import org.util.r.Parameter;

@XStreamAlias(value = "inverse_distance_method")
public class InverseDistanceMethod extends Model implements
		RInterpolationMethod {

	/**
	 * The default of positive infinity means no distance cut-off; getParameters renders it as the
	 * literal Inf.
	 */
	@XStreamAlias(value = "max_distance")
	private double maxDistance = Double.POSITIVE_INFINITY;
	@XStreamAlias(value = "weighting_power")
	private double weightingPower = 2.0;

	public static final String PROPERTY_MAX_DISTANCE = "maxDistance";
	public static final String PROPERTY_WEIGHTING_POWER = "weightingPower";

	/**
	 * The typed visit overload is reached only when the visitor implements
	 * RInterpolationMethodVisitor; any other visitor gets its generic visit with this object.
	 */
	public void accept(Visitor visitor) {
		if (visitor instanceof RInterpolationMethodVisitor) {
			((RInterpolationMethodVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

	@Override
	public Method clone() {
		throw new UnsupportedOperationException();
	}

	public double getMaxDistance() {
		return maxDistance;
	}

	@Override
	public String getName() {
		return WelnorenLocale.getWelnorenString("InverseDistance.text");
	}

	@Override
	public Parameter[] getParameters() {
		// Each anonymous parameter calls the getter inside getValue, so the string reflects the
		// value at evaluation time rather than at creation; maxDistance 250 yields 250.0 and
		// weightingPower 2 yields 2.0.
		return new Parameter[] { new NamedParameter("maxdist") {

			public String getValue(Object... parameters) {
				return Double.isInfinite(getMaxDistance()) ? "Inf" : Double
						.toString(getMaxDistance());
			}
		}, new NamedParameter("idp") {

			public String getValue(Object... parameters) {
				return Double.toString(getWeightingPower());
			}
		} };
	}

	public double getWeightingPower() {
		return weightingPower;
	}

	public void setMaxDistance(double maxDistance) {
		double oldMaxDistance = this.maxDistance;
		this.maxDistance = maxDistance;
		// The event fires after the field is assigned, so a listener that calls the getter sees
		// the new value.
		firePropertyChange(PROPERTY_MAX_DISTANCE, oldMaxDistance, maxDistance);
	}

	public void setWeightingPower(double weightingPower) {
		double oldWeightingPower = this.weightingPower;
		this.weightingPower = weightingPower;
		firePropertyChange(PROPERTY_WEIGHTING_POWER, oldWeightingPower,
				weightingPower);
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public ValidationResult validate() {
		return InverseDistanceValidator.getInstance().validate(this);
	}
}
