/*
 * Runs the R vineyard workflow from end to end on sample CSV files: defining the plot border and
 * row layout, cleaning up and kriging canopy and yield points, sampling raster cells clear of
 * buffers, and releasing everything. A square border shapefile is written to R once per class, and
 * each test builds a fresh process that uses this border with a 2 m interrow distance. Many checks
 * read the R state straight through the process's R variable names. Each test ends by releasing
 * the process in finally, or by calling release itself, so no R objects outlive it.
 */
package org.welnoren.r2.model2.process.geovit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Range;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.rosuda.REngine.REngine;
import org.util.r.object.RObject;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;
import org.welnoren.RTestContext;
import org.welnoren.model2.algorithm.geovit.sampling.source.Source;
import org.welnoren.model2.algorithm.geovit.sampling.source.Sources;
import org.welnoren.model2.algorithm.geovit.sampling.source.file.FileSource;
import org.welnoren.model2.contour.file.csv.DefaultCsvContour;
import org.welnoren.model2.contour.file.shapefile.DefaultShapefileContour;
import org.welnoren.model2.feature.Feature;
import org.welnoren.model2.feature.source.FeatureSource;
import org.welnoren.model2.feature.source.empty.EmptyFeatureSource;
import org.welnoren.model2.geometry.point.Point;
import org.welnoren.model2.source.raster.RasterSource;
import org.welnoren.model2.source.raster.empty.EmptyRasterSource;
import org.welnoren.r2.model2.process.geovit.canopy.RCanopyProcess;
import org.welnoren.r2.model2.process.geovit.cleanup.RCleanupProcess;
import org.welnoren.r2.model2.process.geovit.interpolation.RInterpolationProcess;
import org.welnoren.r2.model2.process.geovit.plot.RPlotProcess;
import org.welnoren.r2.model2.process.geovit.sampling.RSamplingProcess;
import org.welnoren.r2.model2.process.geovit.yield.RYieldProcess;
import org.welnoren.r2.model2.source.raster.layer.RasterLayerSource;
import org.welnoren.r2.model2.source.raster.pixels.SpatialPixelsDataFrameSource;

import tech.units.indriya.AbstractUnit;
import tech.units.indriya.unit.Units;

/**
 * The vineyard workflow on the samples of src/test/resources/geovit (EPSG:2154) inside a 60 x 40 m border.
 */
class RGeoVITProcessTest {

	@TempDir
	static Path dir;
	private static REngine rEngine;
	private static File border;

	@BeforeAll
	static void setUp() throws Exception {
		rEngine = RTestContext.getREngine();
		border = dir.resolve("border.shp").toFile();
		// The polygon is 60 m by 40 m in EPSG:2154, closed by repeating its first corner, and sf
		// writes it quietly to the temporary path.
		REngineUtils.parseAndEval(rEngine, String.format("sf::st_write(sf::st_sfc(sf::st_polygon(list(cbind("
				+ "c(650000, 650060, 650060, 650000, 650000), c(6860000, 6860000, 6860040, 6860040, 6860000)))),"
				+ " crs = 2154), '%s', quiet = TRUE)", border.getPath()));
	}

	/**
	 * The border and interrow distance are set on the plot process before any other step, because
	 * cleanup and sampling work inside that border.
	 */
	private static RGeoVITProcess newGeoVITProcess() throws Exception {
		RGeoVITProcess geoVITProcess = BeanProvider.getBean("geoVITProcess", RGeoVITProcess.class);
		geoVITProcess.getPlotProcess().setBorder(new DefaultShapefileContour(border));
		geoVITProcess.getPlotProcess().setInterrowDistance(2);
		return geoVITProcess;
	}

	private static File sample(String name) {
		// The path is relative, so the tests must run from the project root.
		return new File("src/test/resources/geovit/" + name);
	}

	/**
	 * R commands are built to return a single character value, so results are compared as strings.
	 */
	private static String eval(String rCmd) throws Exception {
		return REngineUtils.parseAndEval(rEngine, rCmd).asString();
	}

	/** The rows of a summary CSV, header left out. */
	private static List<String> summary(File file) throws Exception {
		List<String> lines = Files.readAllLines(file.toPath());
		return lines.subList(1, lines.size());
	}

	@Test
	void plotStoresTheBorderAndTheRowLayoutUntilReleased() throws Exception {
		RGeoVITProcess geoVITProcess = newGeoVITProcess();
		try {
			RPlotProcess plotProcess = geoVITProcess.getPlotProcess();
			// p names the R object that holds the plot, and the R checks below read its fields
			// with $.
			String p = plotProcess.getRVariable().getName();
			assertEquals(1, Iterables.size(plotProcess.getBorderFeatureSource().getFeatures()));
			assertEquals(Units.METRE, plotProcess.getUnit());
			// A 60 m by 40 m border has an area of 2400 m².
			assertEquals("2400", eval(String.format("as.character(sf::st_area(sf::st_as_sf(%s$border)))", p)));
			plotProcess.setName("Parcelle d'essai");
			plotProcess.setRowOrientation(Optional.of(90));
			// A string set in Java, including its apostrophe, reaches R unchanged, along with the
			// interrow distance and the orientation.
			assertEquals("Parcelle d'essai|2|90", eval(String.format(
					"paste(%1$s$name, %1$s$interrow_distance, %1$s$row_orientation, sep = '|')", p)));
			plotProcess.setRowOrientation(Optional.absent());
			// An absent orientation is stored in R as -1.
			assertEquals("-1", eval(String.format("as.character(%s$row_orientation)", p)));

			// a CSV contour has no coordinate system, hence no unit
			File csv = dir.resolve("border.csv").toFile();
			// The three corners make a right triangle 30 m by 40 m, with an area of 600.
			Files.write(csv.toPath(), ImmutableList.of("x,y", "650000,6860000", "650030,6860000", "650030,6860040"));
			plotProcess.setBorder(new DefaultCsvContour(csv));
			assertEquals(1, Iterables.size(plotProcess.getBorderFeatureSource().getFeatures()));
			assertEquals(AbstractUnit.ONE, plotProcess.getUnit());
			assertEquals("600", eval(String.format("as.character(sf::st_area(sf::st_as_sf(%s$border)))", p)));
			plotProcess.setBorder(new DefaultShapefileContour(border));
			assertEquals(Units.METRE, plotProcess.getUnit());
			// A null border gives an empty feature source and a dimensionless unit.
			plotProcess.setBorder(null);
			assertInstanceOf(EmptyFeatureSource.class, plotProcess.getBorderFeatureSource());
			assertEquals(AbstractUnit.ONE, plotProcess.getUnit());
			// Releasing the plot resets its R fields to a null name, an NA distance and
			// orientation -1, while the outer release still runs in finally.
			plotProcess.release();
			assertEquals("TRUE", eval(String.format(
					"as.character(is.null(%1$s$name) && is.na(%1$s$interrow_distance) && %1$s$row_orientation == -1)", p)));
		} finally {
			geoVITProcess.release();
		}
	}

	@Test
	void canopyIsCleanedUpAndKrigedInsideTheBorder() throws Exception {
		RGeoVITProcess geoVITProcess = newGeoVITProcess();
		try {
			RCanopyProcess canopyProcess = geoVITProcess.getCanopyProcess();
			RCleanupProcess cleanupProcess = canopyProcess.getCleanupProcess();
			RInterpolationProcess interpolationProcess = canopyProcess.getInterpolationProcess();
			// Until a canopy file is set, the canopy source is empty.
			assertInstanceOf(EmptyFeatureSource.class, canopyProcess.getCanopyFeatureSource());
			canopyProcess.setCanopyFile(sample("canopy.csv"));
			FeatureSource canopy = canopyProcess.getCanopyFeatureSource();
			assertEquals(255, Iterables.size(canopy.getFeatures()));
			assertEquals(ImmutableList.of(0.51, 5.87), Iterables.get(canopy.getFeatures(), 0).getValues());
			// Kriging before cleanup has no trimmed points to work on, so it throws.
			assertThrows(Exception.class, interpolationProcess::interpolate);

			canopyProcess.setNDVIRange(Range.closed(0.1, 0.9));
			canopyProcess.setSensorOffset(0.5);
			canopyProcess.setSpeedRange(10);
			canopyProcess.setSwathWidth(2);
			cleanupProcess.cleanup();
			// 184 kept plus 71 removed gives back all 255 points, and the summary splits the
			// removed ones into 60 + 6 + 5 by reason.
			assertEquals(184, Iterables.size(cleanupProcess.getTrimmedFeatureSource().getFeatures()));
			assertEquals(71, Iterables.size(cleanupProcess.getRemovedFeatureSource().getFeatures()));
			assertEquals(ImmutableList.of("\"kept\",184", "\"border\",60", "\"ndvi\",6", "\"speed\",5"),
					summary(cleanupProcess.getSummaryFile()));
			// the first point (650002.14, 6859995.73) is moved 0.5 m along the row, northwards
			Point moved = (Point) Iterables.get(cleanupProcess.getRemovedFeatureSource().getFeatures(), 0).getGeometry();
			// 6859995.73 + 0.5 = 6859996.23, checked to within 5 cm.
			assertEquals(6859996.23, moved.getY(), 0.05);

			interpolationProcess.interpolate();
			assertInstanceOf(SpatialPixelsDataFrameSource.class, interpolationProcess.getRasterSource());
			// 600 matches the 2400 m² border cut into 2 m by 2 m cells.
			assertEquals("600", eval(String.format("as.character(length(%s$interpolation_process$krige_output))",
					canopyProcess.getRVariable().getName())));
			assertTrue(interpolationProcess.getRasterFile().isFile());
			assertTrue(summary(interpolationProcess.getSummaryFile()).contains("\"cells\",\"600\""));

			// Releasing the canopy process empties its cleanup and interpolation results and
			// clears their files.
			canopyProcess.release();
			assertInstanceOf(EmptyFeatureSource.class, cleanupProcess.getTrimmedFeatureSource());
			assertInstanceOf(EmptyRasterSource.class, interpolationProcess.getRasterSource());
			assertNull(cleanupProcess.getSummaryFile());
			assertNull(interpolationProcess.getRasterFile());
		} finally {
			geoVITProcess.release();
		}
	}

	@Test
	void yieldIsMovedBackByTheDelayTrimmedAndKriged() throws Exception {
		RGeoVITProcess geoVITProcess = newGeoVITProcess();
		try {
			RYieldProcess yieldProcess = geoVITProcess.getYieldProcess();
			RCleanupProcess cleanupProcess = yieldProcess.getCleanupProcess();
			RInterpolationProcess interpolationProcess = yieldProcess.getInterpolationProcess();
			yieldProcess.setYieldFile(sample("yield.csv"));
			assertEquals(240, Iterables.size(yieldProcess.getYieldFeatureSource().getFeatures()));
			yieldProcess.setDelay(3);
			yieldProcess.setSwathWidth(2);
			yieldProcess.setTrim(0.05);
			cleanupProcess.cleanup();
			assertEquals(177, Iterables.size(cleanupProcess.getTrimmedFeatureSource().getFeatures()));
			// 177 kept plus 1 + 52 + 10 removed gives back the 240 yield points.
			assertEquals(ImmutableList.of("\"kept\",177", "\"delay\",1", "\"border\",52", "\"trim\",10"),
					summary(cleanupProcess.getSummaryFile()));
			// the value recorded at 3 s is moved back to the position of 0 s, (650001.9, 6859996.96)
			Point moved = (Point) Iterables.get(cleanupProcess.getRemovedFeatureSource().getFeatures(), 1).getGeometry();
			assertEquals(6859996.96, moved.getY(), 1e-6);

			interpolationProcess.interpolate();
			assertInstanceOf(SpatialPixelsDataFrameSource.class, interpolationProcess.getRasterSource());
			assertTrue(interpolationProcess.getRasterFile().isFile());
			assertTrue(summary(interpolationProcess.getSummaryFile()).contains("\"variable\",\"yield\""));
			// a point without a yield is not among the points the kriging used
			assertEquals("176", eval(String.format("local({ p <- %s$cleanup_process$trimmed_data_frame; p$yield[1] <- NA; "
					+ "s <- geovit_interpolation_summary(geovit_interpolate(p, 'yield', NULL, 2), 'yield', p); "
					+ "s$value[s$name == 'points'] })", yieldProcess.getRVariable().getName())));

			// Clearing the yield file empties the yield source, the cleanup result and the raster,
			// so a later cleanup throws.
			yieldProcess.setYieldFile(null);
			assertInstanceOf(EmptyFeatureSource.class, yieldProcess.getYieldFeatureSource());
			assertInstanceOf(EmptyFeatureSource.class, cleanupProcess.getRemovedFeatureSource());
			assertInstanceOf(EmptyRasterSource.class, interpolationProcess.getRasterSource());
			assertThrows(Exception.class, cleanupProcess::cleanup);
		} finally {
			geoVITProcess.release();
		}
	}

	@Test
	void samplingChoosesCellsOfTheCanopyRasterOrOfARasterFileClearOfTheBuffers() throws Exception {
		RGeoVITProcess geoVITProcess = newGeoVITProcess();
		try {
			RCanopyProcess canopyProcess = geoVITProcess.getCanopyProcess();
			canopyProcess.setCanopyFile(sample("canopy.csv"));
			canopyProcess.getCleanupProcess().cleanup();
			RInterpolationProcess canopyInterpolation = canopyProcess.getInterpolationProcess();
			canopyInterpolation.interpolate();
			ValueHolder source = new ValueHolder(Sources.CANOPY);
			// The converter picks the canopy or the yield raster according to the source held in
			// the ValueHolder. The identity check shows it returns the canopy's own raster object.
			ValueModel rasterSource = BeanProvider.getBean("rasterSourceConverter", ValueModel.class,
					source, new PropertyAdapter<>(canopyInterpolation, "rasterSource", true),
					new PropertyAdapter<>(geoVITProcess.getYieldProcess().getInterpolationProcess(), "rasterSource", true));
			assertTrue(rasterSource.getValue() == canopyInterpolation.getRasterSource());

			RSamplingProcess samplingProcess = geoVITProcess.getSamplingProcess();
			samplingProcess.setSampleSize(8);
			samplingProcess.setBufferRows(1);
			samplingProcess.setBufferVines(2);
			samplingProcess.setMaxRowSampled(3);
			// The same sampling runs once on the canopy raster in memory and once on the raster
			// file written by kriging.
			for (Source each : ImmutableList.of(Sources.CANOPY, new FileSource(canopyInterpolation.getRasterFile()))) {
				source.setValue(each);
				samplingProcess.setSourceRasterSource((RasterSource) rasterSource.getValue());
				// Fixing R's seed before each run makes the random draw repeatable.
				REngineUtils.parseAndEval(rEngine, "set.seed(1)");
				samplingProcess.sample();
				FeatureSource samples = samplingProcess.getSamplingFeatureSource();
				assertEquals(8, Iterables.size(samples.getFeatures()));
				Set<Object> rows = new HashSet<>();
				for (Feature feature : samples.getFeatures()) {
					Point point = (Point) feature.getGeometry();
					// rows run north-south 2 m apart: one row and two vines (cells) of buffer
					assertTrue(point.getX() > 650002 && point.getX() < 650058, each.toString());
					assertTrue(point.getY() > 6860004 && point.getY() < 6860036, each.toString());
					// The feature's second value is counted as its row, and at most three distinct
					// rows may appear.
					rows.add(feature.getValues().get(1));
				}
				assertTrue(rows.size() <= 3, rows.toString());
			}
			// After the file pass, the sampled raster is a layer read from the file.
			assertInstanceOf(RasterLayerSource.class, samplingProcess.getSourceRasterSource());
			samplingProcess.setSampleSize(1000);
			samplingProcess.sample();
			// Asking for 1000 samples returns all the cells allowed: 3 rows, each with (6860036 -
			// 6860004) / 2 = 16 cells.
			assertEquals(3 * 16, Iterables.size(samplingProcess.getSamplingFeatureSource().getFeatures()));
		} finally {
			geoVITProcess.release();
		}
	}

	@Test
	void releaseEmptiesEveryPartAndRemovesTheRObjects() throws Exception {
		RGeoVITProcess geoVITProcess = newGeoVITProcess();
		RCanopyProcess canopyProcess = geoVITProcess.getCanopyProcess();
		canopyProcess.setCanopyFile(sample("canopy.csv"));
		canopyProcess.getCleanupProcess().cleanup();
		// These are the R objects of the process, the canopy points, the trimmed points and the
		// border, and all of them must exist before release.
		List<String> names = ImmutableList.of(geoVITProcess.getRVariable().getName(),
				((RObject) canopyProcess.getCanopyFeatureSource()).getRVariable().getName(),
				((RObject) canopyProcess.getCleanupProcess().getTrimmedFeatureSource()).getRVariable().getName(),
				((RObject) geoVITProcess.getPlotProcess().getBorderFeatureSource()).getRVariable().getName());
		for (String name : names) {
			assertEquals("TRUE", eval(String.format("as.character(exists('%s'))", name)));
		}
		// The alias survives the release, so the check below can see the fields that release set
		// to NULL inside the canopy process.
		REngineUtils.parseAndEval(rEngine, String.format("released_canopy <- %s$canopy_process", geoVITProcess.getRVariable().getName()));
		geoVITProcess.release();
		for (String name : names) {
			assertEquals("FALSE", eval(String.format("as.character(exists('%s'))", name)), name);
		}
		assertEquals("TRUE", eval("as.character(is.null(released_canopy$canopy_data_frame)"
				+ " && is.null(released_canopy$cleanup_process$trimmed_data_frame) && is.null(released_canopy$plot$border))"));
		// The alias belongs to the test, so the test removes it itself.
		REngineUtils.parseAndEval(rEngine, "rm(released_canopy)");
	}
}
