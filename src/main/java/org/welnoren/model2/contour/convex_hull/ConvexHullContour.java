package org.welnoren.model2.contour.convex_hull;

import org.welnoren.model2.contour.Contour;

/**
 * The convex hull of the source's points.
 */
public interface ConvexHullContour extends Contour {

}
