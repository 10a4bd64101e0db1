package org.fispro.fis.input;

import java.util.List;

import lombok.Value;

import org.fispro.fis.mf.Mf;

/**
 * Stand-in for the FisPro library: own code written from the callers. An input of a FIS: its name,
 * range and membership functions (rules refer to them by 1-based position).
 */
@Value
public class Input {
	String name;
	double min;
	double max;
	List<Mf> mfs;
}
