/*
 * Bindable model that keeps a list of numbers for a filter step and tells listeners under the
 * "data" property when that list is replaced. The source and the histogram model are fixed at
 * construction.
 */
package org.welnoren.r.filter;

import com.jgoodies.binding.beans.Model;

import java.util.List;

import org.util.r.histogram.HistogramComputerModel;

public class FilterProcessComputerModel extends Model {

	public static final String PROPERTY_DATA = "data";

	private final Object source;

	private final HistogramComputerModel histogramComputerModel;

	private List<Number> data;

	public FilterProcessComputerModel(Object source,
			HistogramComputerModel histogramComputerModel) {
		super();
		this.source = source;
		this.histogramComputerModel = histogramComputerModel;
	}

	@SuppressWarnings("unused")
	private Object getSource() {
		return source;
	}

	@SuppressWarnings("unused")
	private HistogramComputerModel getHistogramComputerModel() {
		return histogramComputerModel;
	}

	public List<Number> getData() {
		return data;
	}

	public void setData(List<Number> data) {
		List<Number> oldValue = this.data;
		this.data = data;
		// Firing through the JGoodies model sends no event when the old and new lists are equal,
		// and lists compare by content.
		firePropertyChange(PROPERTY_DATA, oldValue, data);
	}

}
