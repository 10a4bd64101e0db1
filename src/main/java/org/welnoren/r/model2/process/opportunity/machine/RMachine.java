/*
 * Declares the R slot names for a machine object and joins the R object contract with the Machine
 * model interface.
 */
package org.welnoren.r.model2.process.opportunity.machine;

import org.welnoren.model2.process.opportunity.machine.Machine;
import org.util.r.object.RObject;

public interface RMachine extends RObject, Machine {
	public static final String SLOT_WIDTH = "width";
	public static final String SLOT_SPEED = "speed";
	public static final String SLOT_TIME_RATE = "timeRate";
	public static final String SLOT_INACCURACY = "inaccuracy";

}
