/*
 * Converts a feature source's data into R objects: one R vector per data attribute, and a
 * two-column x/y coordinate matrix whose row names come from the feature ids. The attribute
 * vectors are produced lazily through Iterables.transform, so each R vector is created only while
 * the iterable is read, and again on every new pass. The geometry matrix is assembled from
 * temporary x and y vectors that are removed once cbind has used them.
 */
package org.welnoren.r.model2.feature.source;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import org.welnoren.model2.attribute.Attribute;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.point.PointUtils;
import org.welnoren.r.model2.attribute.RAttributeUtils;
import org.rosuda.REngine.REngine;
import org.util.apache.commons.beanutils.ConverterUtils;
import org.util.r.value.RMatrixUtils;
import org.util.r.variable.RVariable;
import org.util.r.variable.RVariableUtils;
import org.util.r.variable.temporary.RTemporaryVariable;

public class RFeatureSourceUtils {

    /**
     * Wraps the three-argument overload as a Function so that Iterables.transform can call it once
     * per attribute.
     */
    private static Function<Attribute, RVariable> toRAttributeVector(
	    final REngine rEngine, final FeatureSource featureSource) {
	return new Function<Attribute, RVariable>() {

	    @Override
	    public RVariable apply(Attribute attribute) {
		return toRAttributeVector(rEngine, featureSource, attribute);
	    }

	};
    }

    private static RVariable toRAttributeVector(
	    REngine rEngine,
	    FeatureSource featureSource, Attribute attribute) {
	return RAttributeUtils
		.toRVector(
			rEngine,
			FeatureSourceUtils
				.featureSourceToAttributeValues(featureSource,
					attribute), attribute);
    }

    /**
     * The result is lazy, so iterating it twice creates a second set of R variables, and none of
     * the returned variables is removed here.
     */
    public static Iterable<RVariable> toRAttributeVectors(
	    REngine rEngine, FeatureSource featureSource) {
	return Iterables.transform(featureSource.getDataAttributes(),
		toRAttributeVector(rEngine, featureSource));
    }

    public static RVariable toRGeometryMatrix(
	    REngine rEngine, FeatureSource featureSource) {
	return toRGeometryMatrix(
		rEngine,
		FeatureSourceUtils.featureSourceToIds(featureSource),
		FeatureSourceUtils.featureSourceToGeometries(featureSource));
    }

    /**
     * The nested finally blocks remove rX even if building rY fails, and remove rY whether or not
     * the matrix was built. The returned matrix itself is not removed here and stays in R until
     * the caller removes it.
     */
    private static RVariable toRGeometryMatrix(
	    REngine rEngine,
	    Iterable<Object> ids, Iterable<Double> xs, Iterable<Double> ys) {
	RVariable rX = null;
	try {
	    rX = new RTemporaryVariable(rEngine, "x");
	    RVariableUtils.assignRVariable(rEngine, rX, xs);
	    RVariable rY = null;
	    try {
		rY = new RTemporaryVariable(rEngine, "y");
		RVariableUtils.assignRVariable(rEngine, rY, ys);
		RVariable rGeometryMatrix = new RTemporaryVariable(rEngine,
			"geometryMatrix");
		RMatrixUtils.cbind(rEngine, rGeometryMatrix, rX, rY);
		// For example, with ids a and b and points (1, 2) and (3, 4), read in the same order, the
		// result has rows a and b and columns x and y holding 1, 2 and 3, 4.
		RMatrixUtils.dimnames(rEngine, rGeometryMatrix,
			ConverterUtils.getConverts(ids),
			ImmutableList.of("x", "y"));
		return rGeometryMatrix;
	    } finally {
		if (rY != null) {
		    rY.remove();
		}
	    }
	} finally {
	    if (rX != null) {
		rX.remove();
	    }
	}
    }

    /**
     * The geometries are read twice, once for the xs and once for the ys, so the iterable must
     * allow repeated iteration in the same order.
     */
    private static RVariable toRGeometryMatrix(
	    REngine rEngine,
	    Iterable<Object> ids, Iterable<Geometry> geometries) {
	return toRGeometryMatrix(rEngine, ids, PointUtils
		.getGeometriesToXs(geometries), PointUtils
		.getGeometriesToYs(geometries));
    }
    
}
