package org.welnoren.model2.feature.source.contour;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.welnoren.model2.geometry.multi.polygon.MultiPolygon;
import org.welnoren.model2.geometry.multi.polygon.MultiPolygonBuilder;
import org.welnoren.model2.geometry.polygon.Polygon;
import org.welnoren.model2.geometry.polygon.PolygonBuilder;

/**
 * Reads the records of a polygon shapefile (.shp, shape types 5, 15 and 25; z and m values are
 * ignored). Each record gives one multi polygon holding its rings as they are stored: outer rings
 * clockwise, holes counter-clockwise.
 */
final class ShapefilePolygons {

	private static final int FILE_CODE = 9994;
	private static final int HEADER_LENGTH = 100;

	static List<MultiPolygon> read(File shp) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(shp.toPath()));
		if (buffer.limit() < HEADER_LENGTH || buffer.getInt(0) != FILE_CODE) {
			throw new IOException("Not a shapefile: " + shp);
		}
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		if (buffer.getInt(32) % 10 != 5) {
			throw new IOException("Not a polygon shapefile: " + shp);
		}
		List<MultiPolygon> multiPolygons = new ArrayList<>();
		int record = HEADER_LENGTH;
		while (record + 8 <= buffer.limit()) {
			// The record header is big-endian; its content length counts 16-bit words.
			int contentLength = buffer.order(ByteOrder.BIG_ENDIAN).getInt(record + 4) * 2;
			int content = record + 8;
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			// Shape type 0 is a null shape, without geometry.
			if (buffer.getInt(content) != 0) {
				multiPolygons.add(readPolygon(buffer, content));
			}
			record = content + contentLength;
		}
		return multiPolygons;
	}

	/**
	 * Content layout: shape type, bounding box (4 doubles), number of parts, number of points, the
	 * index of each part's first point, then the points as x, y pairs.
	 */
	private static MultiPolygon readPolygon(ByteBuffer buffer, int content) {
		int numParts = buffer.getInt(content + 36);
		int numPoints = buffer.getInt(content + 40);
		int parts = content + 44;
		int points = parts + 4 * numParts;
		List<Polygon> rings = new ArrayList<>();
		for (int part = 0; part < numParts; part++) {
			int start = buffer.getInt(parts + 4 * part);
			int end = part + 1 < numParts ? buffer.getInt(parts + 4 * (part + 1)) : numPoints;
			double[][] coords = new double[end - start][];
			for (int i = start; i < end; i++) {
				coords[i - start] = new double[] { buffer.getDouble(points + 16 * i),
						buffer.getDouble(points + 16 * i + 8) };
			}
			rings.add(PolygonBuilder.getPolygonBuilder().bounds(coords).build());
		}
		return MultiPolygonBuilder.getMultiPolygonBuilder().polygons(rings).build();
	}
}
