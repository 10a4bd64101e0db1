/*
 * Adapts a ValueModel that holds a Fitting into read-only text: the toString of the Fitting's
 * method, or null without a Fitting. For AbstractFittingMethod subclasses that text is the
 * localized name, and writes are ignored.
 */
package org.welnoren.r.variogram.fitting.method;

import com.jgoodies.binding.value.AbstractConverter;
import com.jgoodies.binding.value.ValueModel;

import org.welnoren.model.process.variogram.Fitting;

public class MethodConverter extends AbstractConverter {

	public MethodConverter(ValueModel subject) {
		super(subject);
	}

	@Override
	public Object convertFromSubject(Object subjectValue) {
		return subjectValue != null ? ((Fitting) subjectValue).getMethod()
				.toString() : null;
	}

	@Override
	public void setValue(Object newValue) {
	}

}
