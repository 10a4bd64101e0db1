/*
 * Adapts a ValueModel that holds a Fitting into a read-only value. It yields the Fitting's A1, or
 * null when no Fitting is held, and setValue discards every write.
 */
package org.welnoren.r.variogram.fitting.method;

import com.jgoodies.binding.value.AbstractConverter;
import com.jgoodies.binding.value.ValueModel;

import org.welnoren.model.process.variogram.Fitting;

public class A1Converter extends AbstractConverter {

	public A1Converter(ValueModel subject) {
		super(subject);
	}

	@Override
	public Object convertFromSubject(Object subjectValue) {
		return subjectValue != null ? ((Fitting) subjectValue).getA1()
				: null;
	}

	@Override
	public void setValue(Object newValue) {
	}

}
