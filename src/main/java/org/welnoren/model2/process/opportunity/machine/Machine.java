package org.welnoren.model2.process.opportunity.machine;

import org.welnoren.model2.process.opportunity.machine.footprint.Footprint;
import org.util.object.Named;

/**
 * A field machine: working width, speed, response time rate and positioning inaccuracy.
 */
public interface Machine extends Named {

	Footprint getFootprint();

	double getInaccuracy();

	void setInaccuracy(double inaccuracy);

	double getSpeed();

	void setSpeed(double speed);

	double getTimeRate();

	void setTimeRate(double timeRate);

	double getWidth();

	void setWidth(double width);

}
