/*
 * Converts any iterable of numbers to doubles, either as a lazy transformed view or copied into a
 * primitive double array.
 */
package org.welnoren.r;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

public class DataUtils {

	/**
	 * Each element is converted only when the view is iterated, so a null element throws a
	 * NullPointerException at that point rather than here.
	 */
	public static Iterable<Double> dataToDouble(Iterable<? extends Number> data) {
		return Iterables.transform(data, new Function<Number, Double>() {
			@Override
			public Double apply(Number number) {
				return number.doubleValue();
			}
		});
	}

	public static double[] dataToDoubleArray(Iterable<? extends Number> data) {
		return Doubles.toArray(Lists.newArrayList(dataToDouble(data)));
	}

}
