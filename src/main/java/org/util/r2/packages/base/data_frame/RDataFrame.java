package org.util.r2.packages.base.data_frame;

import org.util.r.object.RObject;

/**
 * An R data.frame.
 */
public interface RDataFrame extends RObject {
}
