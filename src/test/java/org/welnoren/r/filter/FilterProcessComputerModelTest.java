/*
 * Checks that FilterProcessComputerModel fires a data event only when the data changes.
 */
package org.welnoren.r.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.util.r.histogram.HistogramComputerModel;

class FilterProcessComputerModelTest {

	@Test
	void firesDataOnlyWhenTheDataChanges() {
		FilterProcessComputerModel model = new FilterProcessComputerModel("source", new HistogramComputerModel());
		List<PropertyChangeEvent> events = new ArrayList<>();
		model.addPropertyChangeListener(FilterProcessComputerModel.PROPERTY_DATA, events::add);
		List<Number> data = List.of(1, 2.5);
		model.setData(data);
		// This list is a new object but equal to the first one, so setData sees no change and
		// fires no second event.
		model.setData(List.of(1, 2.5));
		assertEquals(data, model.getData());
		assertEquals(1, events.size());
		// Before the first setData the data is null, and the event carries that as its old value.
		assertNull(events.get(0).getOldValue());
		assertEquals(data, events.get(0).getNewValue());
	}
}
