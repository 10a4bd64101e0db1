/*
 * Each visit gathers geometries from its contour and passes them to setFeatureSource. That method
 * wraps them as features numbered from "1" and stores the result in the one mutable field,
 * replacing whatever an earlier visit left there. The convex hull and CSV paths both send their
 * vertices through toPolygon to close and orient a single ring, while the shapefile path keeps the
 * multi polygons as read. The wrapped source is set once at construction and only read, for its
 * points and its coordinate system.
 */
package org.welnoren.model2.feature.source.contour;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import org.locationtech.jts.algorithm.ConvexHull;
import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateArrays;
import org.locationtech.jts.geom.GeometryFactory;
import org.welnoren.model2.attribute.DefaultAttribute;
import org.welnoren.model2.contour.convex_hull.ConvexHullContour;
import org.welnoren.model2.contour.file.csv.CsvContour;
import org.welnoren.model2.contour.file.shapefile.ShapefileContour;
import org.welnoren.model2.contour.visitor.ContourAdapter;
import org.welnoren.model2.coordinate_system.CoordinateSystem;
import org.welnoren.model2.coordinate_system.generic.DefaultGenericCoordinateSystem;
import org.welnoren.model2.coordinate_system.none.DefaultNoneCoordinateSystem;
import org.welnoren.model2.feature.DefaultFeature;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.DefaultFeatureSource;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.FeatureSourceUtils;
import org.welnoren.model2.geometry.Geometry;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.geometry.point.PointUtils;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.model2.geometry.polygon.PolygonBuilder;

/**
 * Turns a contour into a feature source of polygons named "contour": the convex hull of the
 * source's points, the ring of vertices of a CSV file, or the polygons of a shapefile. The
 * polygons take the source's coordinate system (a shapefile's own .prj wins); without a source
 * they have none. getFeatureSource returns null until a contour has been visited.
 */
public class ContourFeatureSourceVisitor extends ContourAdapter {

	private static final String NAME = "contour";

	/**
	 * Null when built with the no-argument constructor; then the convex hull visit throws, while
	 * the CSV and shapefile visits fall back to a none coordinate system.
	 */
	private final FeatureSource source;
	/**
	 * Output of the most recent visit; each visit overwrites it.
	 */
	private FeatureSource featureSource;

	public ContourFeatureSourceVisitor() {
		this(null);
	}

	public ContourFeatureSourceVisitor(FeatureSource source) {
		this.source = source;
	}

	@Override
	public void visit(ConvexHullContour convexHullContour) {
		if (source == null) {
			throw new IllegalStateException("The convex hull contour needs a source");
		}
		List<Coordinate> coordinates = new ArrayList<>();
		// Every geometry of the source must be a point, otherwise the iteration throws
		// UnsupportedOperationException.
		for (Point point : PointUtils.getGeometriesToPoints(FeatureSourceUtils
				.featureSourceToGeometries(source))) {
			coordinates.add(new Coordinate(point.getX(), point.getY()));
		}
		org.locationtech.jts.geom.Geometry hull = new ConvexHull(
				coordinates.toArray(new Coordinate[0]), new GeometryFactory()).getConvexHull();
		// JTS gives a point or a line string when the points are fewer than three or all
		// collinear; for example, three points on y = 0 yield a LineString, which is rejected
		// here.
		if (!(hull instanceof org.locationtech.jts.geom.Polygon)) {
			throw new IllegalArgumentException(String.format(
					"The points of '%s' do not span an area", source.getName()));
		}
		// The hull's coordinates come as a closed ring, so toPolygon does not append a vertex and
		// at most reverses the orientation.
		setFeatureSource(Polygon.class, ImmutableList.of(toPolygon(hull.getCoordinates())),
				getCoordinateSystem());
	}

	/**
	 * One vertex a line, x then y, separated by a comma, blanks or a semicolon (then a comma is
	 * taken as the decimal mark). Blank lines and lines not starting with a number (a header) are
	 * skipped.
	 */
	@Override
	@SneakyThrows
	public void visit(CsvContour csvContour) {
		List<Coordinate> coordinates = new ArrayList<>();
		// The whole file is read at once as UTF-8; an IOException escapes unchecked through
		// SneakyThrows.
		for (String line : Files.readAllLines(csvContour.getFile().toPath(), StandardCharsets.UTF_8)) {
			// Example: "1,5; 2,5" becomes "1.5; 2.5" and splits into "1.5" and "2.5", while "1.5,
			// 2.5" splits on the comma and blank into the same two fields.
			String[] fields = line.contains(";") ? line.replace(',', '.').trim().split("\\s*;\\s*")
					: line.trim().split("[\\s,]+");
			// A header such as "x,y" fails the number pattern, and a blank line splits into a
			// single empty field, so both are skipped; fields after the second are ignored.
			if (fields.length >= 2 && fields[0].matches("[-+]?[0-9.]+([eE][-+]?[0-9]+)?")) {
				coordinates.add(new Coordinate(Double.parseDouble(fields[0]),
						Double.parseDouble(fields[1])));
			}
		}
		// toPolygon throws if fewer than three vertices were read, so an empty or header-only file
		// fails here.
		setFeatureSource(Polygon.class,
				ImmutableList.of(toPolygon(coordinates.toArray(new Coordinate[0]))),
				getCoordinateSystem());
	}

	@Override
	@SneakyThrows
	public void visit(ShapefileContour shapefileContour) {
		File shp = shapefileContour.getFile();
		// The (?i) flag maps both "field.SHP" and "field.shp" to "field.prj" in the same
		// directory.
		File prj = new File(shp.getParentFile(), shp.getName().replaceFirst("(?i)\\.shp$", "") + ".prj");
		// The trimmed text of the .prj becomes a generic coordinate system.
		CoordinateSystem coordinateSystem = prj.isFile() ? new DefaultGenericCoordinateSystem(
				Files.readString(prj.toPath()).trim()) : getCoordinateSystem();
		// One multi polygon per non-null shape record, so the features here are bound to
		// MultiPolygon rather than Polygon.
		setFeatureSource(MultiPolygon.class, ShapefilePolygons.read(shp), coordinateSystem);
	}

	/**
	 * A closed ring, clockwise as sp takes an outer ring.
	 */
	private static Polygon toPolygon(Coordinate[] vertices) {
		List<Coordinate> ring = new ArrayList<>(Arrays.asList(vertices));
		// Appending the first vertex closes an open ring: a triangle given as three vertices
		// becomes four, with the first equal to the last.
		if (!ring.isEmpty() && !ring.get(0).equals2D(ring.get(ring.size() - 1))) {
			ring.add(ring.get(0));
		}
		// Four closed coordinates is the minimum, a triangle; an empty array stays at size 0 and
		// also fails here.
		if (ring.size() < 4) {
			throw new IllegalArgumentException("A contour needs at least three vertices");
		}
		Coordinate[] coordinates = ring.toArray(new Coordinate[0]);
		// Reverses in place: (0,0),(1,0),(0,1),(0,0) is counter-clockwise and comes out as
		// (0,0),(0,1),(1,0),(0,0).
		if (Orientation.isCCW(coordinates)) {
			CoordinateArrays.reverse(coordinates);
		}
		double[][] coords = new double[coordinates.length][];
		for (int i = 0; i < coordinates.length; i++) {
			coords[i] = new double[] { coordinates[i].x, coordinates[i].y };
		}
		return PolygonBuilder.getPolygonBuilder().bounds(coords).build();
	}

	private CoordinateSystem getCoordinateSystem() {
		return source != null ? source.getCoordinateSystem() : new DefaultNoneCoordinateSystem();
	}

	private void setFeatureSource(Class<?> binding, List<? extends Geometry> geometries,
			CoordinateSystem coordinateSystem) {
		List<Feature> features = new ArrayList<>();
		for (Geometry geometry : geometries) {
			// Ids are 1-based positions as strings, "1", "2" and so on; each feature gets an empty
			// value list, matching the empty data attribute list below.
			features.add(new DefaultFeature(String.valueOf(features.size() + 1), geometry,
					ImmutableList.of()));
		}
		featureSource = new DefaultFeatureSource(NAME, new DefaultAttribute("the_geom", binding),
				ImmutableList.of(), features, coordinateSystem);
	}

	/**
	 * Null until a visit has completed without throwing.
	 */
	public FeatureSource getFeatureSource() {
		return featureSource;
	}
}
