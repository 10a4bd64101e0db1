package org.util.r.histogram;

import com.jgoodies.binding.beans.Model;

/**
 * Observable model of a histogram computation; the filter process only holds a reference to it.
 */
public class HistogramComputerModel extends Model {
}
