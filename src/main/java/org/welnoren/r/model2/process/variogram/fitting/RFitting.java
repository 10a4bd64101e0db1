/*
 * Names the slots of an R variogram fitting object; the fitting method is stored in the slot
 * called model.
 */
package org.welnoren.r.model2.process.variogram.fitting;

import org.welnoren.model2.process.variogram.fitting.Fitting;
import org.util.r.object.RObject;

public interface RFitting extends RObject, Fitting {

	public static final String SLOT_METHOD = "model";
	public static final String SLOT_NUGGET = "nugget";
	public static final String SLOT_SILL = "sill";
	public static final String SLOT_A1 = "a1";

}
