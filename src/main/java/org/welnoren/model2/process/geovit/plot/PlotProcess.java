/*
 * Set up through a name, a border contour, an interrow distance and an optional integer row
 * orientation; it yields the border as a feature source and a length unit.
 */
package org.welnoren.model2.process.geovit.plot;

import com.google.common.base.Optional;

import javax.measure.Unit;

import org.welnoren.model2.contour.Contour;
import org.welnoren.model2.feature.source.FeatureSource;

/**
 * The plot: its border, row layout and length unit.
 */
public interface PlotProcess {

	void setName(String name);

	void setBorder(Contour border);

	void setInterrowDistance(double interrowDistance);

	void setRowOrientation(Optional<Integer> rowOrientation);

	FeatureSource getBorderFeatureSource();

	Unit<?> getUnit();

	void release();

}
