/*
 * Builds the point source and inputs that the fusion tests share, and reads attribute values back
 * as doubles. points makes one feature per VALUES row, and input wraps an attribute with a
 * membership function named "high". values turns a source's column back into a list of doubles for
 * comparison.
 */
package org.welnoren.r2.model2.process.data.fusion;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import org.fispro.fis.mf.MfTrapezoidalSup;
import org.welnoren.model2.algorithm.data.fusion.input.Input;
import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.coordinate_system.none.DefaultNoneCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;

/**
 * Four points with attributes a, b and c, and the inputs "ia", "ib" (degree = value / 10) the fusion tests share.
 */
public final class FusionTestSources {

	public static final Attribute A = new DefaultAttribute("a", Double.class);
	public static final Attribute B = new DefaultAttribute("b", Double.class);
	public static final Attribute C = new DefaultAttribute("c", Double.class);

	/**
	 * Each row holds the a, b and c values of one feature, in attribute order.
	 */
	private static final double[][] VALUES = { { 0, 10, 7.5 }, { 2.5, 5, 4.375 }, { 5, 0, 1.25 }, { 10, 2.5, 4.375 } };

	private FusionTestSources() {
	}

	public static FeatureSource points() {
		ImmutableList.Builder<Feature> features = ImmutableList.builder();
		for (int i = 0; i < VALUES.length; i++) {
			// Feature ids run "1" to "4" and feature i sits at (i, 2i), so the four points lie on
			// a line.
			features.add(new DefaultFeature(String.valueOf(i + 1), new DefaultPoint(i, 2 * i),
					ImmutableList.of(VALUES[i][0], VALUES[i][1], VALUES[i][2])));
		}
		return new DefaultFeatureSource("points", new DefaultAttribute("the_geom", Point.class),
				ImmutableList.of(A, B, C), features.build(), new DefaultNoneCoordinateSystem());
	}

	public static Input input(String name, Attribute attribute) {
		// The membership function rises over 0..10, so attribute values in that range map to
		// degree value / 10.
		return new Input(name, attribute, new MfTrapezoidalSup("high", 0, 10));
	}

	/**
	 * The values of the named attribute of the source, one per feature.
	 */
	public static List<Double> values(FeatureSource source, String name) {
		// Iterables.find throws NoSuchElementException when no data attribute has the name.
		Attribute attribute = Iterables.find(source.getDataAttributes(), a -> a.getName().equals(name));
		// Values are cast to Number, so a non-numeric attribute fails with ClassCastException.
		return ImmutableList.copyOf(Iterables.transform(FeatureSourceUtils.featureSourceToAttributeValues(source, attribute),
				value -> ((Number) value).doubleValue()));
	}
}
