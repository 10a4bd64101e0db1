/*
 * Reads an R SpatialMultiPointsDataFrame into a Java feature source. It pairs data row i with
 * element i of the coords slot, turning each coordinate matrix into a multipoint and each data row
 * into feature values.
 */
package org.welnoren.r2.model2.source.feature.multi_points;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REngine;
import org.util.r.RBaseUtils;
import org.util.r.RDataFrameUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.slot.RSlotVariable;
import org.util.r2.rengine.REngineUtils;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.geometry.multi.point.DefaultMultiPoint;
import org.welnoren.model2.geometry.multi.point.MultiPoint;
import org.welnoren.model2.geometry.point.DefaultPoint;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.r2.module.spatial.RSpatialUtils;
import org.welnoren.r2.packages.sp.RWelnoRenSpUtils;

public class SpatialMultiPointsDataFrameSourceUtils {

	/**
	 * Reads an R SpatialMultiPointsDataFrame: one feature per row of its data (id the row name, geometry the
	 * points of the matching coords matrix, NaN values as null).
	 */
	@SneakyThrows
	public static FeatureSource getFeatureSource(REngine rEngine, RVariable rVariable, String name) {
		RVariable rData = new RSlotVariable(rEngine, rVariable, "data");
		// The row names become the feature ids, and their count sets how many features are built.
		String[] ids = RBaseUtils.rownames(rEngine, rData);
		// as.matrix turns each element of the coords slot into a matrix that asDoubleMatrix can
		// read. The list must have at least as many elements as there are data rows, in the same
		// order.
		List<REXP> coords = ImmutableList.copyOf(REngineUtils
				.safeEval(rEngine, String.format("lapply(%s@coords, as.matrix)", rVariable.getName())).asList());
		// One array per data column, each indexed by row, so data[row] reads one cell.
		List<Object[]> datas = RDataFrameUtils.getRDataFrameDatas(rEngine, rData);
		ImmutableList.Builder<Feature> features = ImmutableList.builder();
		for (int row = 0; row < ids.length; row++) {
			ImmutableList.Builder<Point> points = ImmutableList.builder();
			// Each matrix row is one point, with x in column 0 and y in column 1; a matrix of
			// three rows gives a multipoint of three points.
			for (double[] xy : coords.get(row).asDoubleMatrix()) {
				points.add(new DefaultPoint(xy[0], xy[1]));
			}
			List<Object> values = new ArrayList<>();
			for (Object[] data : datas) {
				// Only a Double NaN becomes null; every other value, numeric or not, passes
				// through unchanged.
				values.add(data[row] instanceof Double && ((Double) data[row]).isNaN() ? null : data[row]);
			}
			features.add(new DefaultFeature(ids[row], new DefaultMultiPoint(points.build()), values));
		}
		// The geometry attribute is named the_geom and typed MultiPoint. The data attributes and
		// the coordinate system are read from the R object.
		return new DefaultFeatureSource(name, new DefaultAttribute("the_geom", MultiPoint.class),
				RWelnoRenSpUtils.getSpatialDataAttributes(rEngine, rVariable), features.build(),
				RSpatialUtils.getCoordinateSystem(rEngine, rVariable));
	}
}
