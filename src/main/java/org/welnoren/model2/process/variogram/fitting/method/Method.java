package org.welnoren.model2.process.variogram.fitting.method;

import org.util.object.Named;

/**
 * A variogram model shape (exponential, gaussian...); getName is the localized name.
 */
public interface Method extends Named {

}
