/*
 * Adapts a ValueModel that holds a Fitting into a read-only value. It yields the Fitting's sill,
 * or null when no Fitting is held, and setValue discards every write.
 */
package org.welnoren.r.variogram.fitting.method;

import com.jgoodies.binding.value.AbstractConverter;
import com.jgoodies.binding.value.ValueModel;

import org.welnoren.model.process.variogram.Fitting;

public class SillConverter extends AbstractConverter {

	public SillConverter(ValueModel subject) {
		super(subject);
	}

	@Override
	public Object convertFromSubject(Object subjectValue) {
		return subjectValue != null ? ((Fitting) subjectValue).getSill()
				: null;
	}

	@Override
	public void setValue(Object newValue) {
	}

}
