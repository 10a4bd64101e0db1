/*
 * Round-trips interpolation methods and an interpolation result through XStream, set up with the
 * project's annotations. Each write is checked for expected XML fragments before the read-back
 * values are compared. The values array is expected as Base64 of its raw doubles rather than one
 * element per value.
 */
package org.welnoren.r.interpolation.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.common.bean.Bean;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REXPInteger;
import org.rosuda.REngine.RList;
import org.welnoren.r.interpolation.RInterpolationResult;
import org.welnoren.r.interpolation.method.inversedistance.InverseDistanceMethod;
import org.welnoren.r.interpolation.method.kriging.KrigingMethod;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;

class InterpolationXMLPersistenceTest {

    /**
     * The unchecked cast is needed because fromXML returns Object. Each extra argument must appear
     * verbatim in the written XML, and the XML is printed if one is missing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T writeAndRead(T object, String... parts) {
        // as the variogram files are written: names kept as they are, underscores unescaped, no listeners
        XStream xstream = new XStream(new DomDriver("UTF-8", new NoNameCoder()));
        // changeSupport on the JGoodies Bean base class holds listeners, so it is left out of the
        // XML.
        xstream.omitField(Bean.class, "changeSupport");
        XMLPersistence.processAnnotations(xstream);
        // XStream accepts on read only the types it is allowed. Without this wildcard, reading
        // project classes or the File of the variogram model would be refused.
        xstream.allowTypesByWildcard(new String[] { "org.welnoren.**", "java.io.File" });
        String xml = xstream.toXML(object);
        for (String part : parts) {
            assertTrue(xml.contains(part), xml);
        }
        return (T) xstream.fromXML(xml);
    }

    @Test
    void methodsAndResultsGoToXmlAndBack() throws Exception {
        InverseDistanceMethod inverseDistance = new InverseDistanceMethod();
        inverseDistance.setMaxDistance(250);
        inverseDistance.setWeightingPower(1.5);
        InverseDistanceMethod readInverseDistance = writeAndRead(inverseDistance, "<inverse_distance_method>",
                "<max_distance>250.0</max_distance>", "<weighting_power>1.5</weighting_power>");
        assertEquals(List.of(250.0, 1.5),
                List.of(readInverseDistance.getMaxDistance(), readInverseDistance.getWeightingPower()));

        KrigingMethod kriging = new KrigingMethod(List.of());
        kriging.setnMin(2);
        kriging.setnMax(30);
        ((FileVariogramModel) kriging.getModel()).setFile(new File("variogram.xml"));
        KrigingMethod readKriging = writeAndRead(kriging, "<kriging_method>", "<n_min>2</n_min>", "<n_max>30</n_max>",
                "<model class=\"file_variogram\" file=\"variogram.xml\"/>");
        // maxDistance was never set, so the read value shows the default, positive infinity,
        // survives the round trip.
        assertEquals(List.of(2, 30, Double.POSITIVE_INFINITY, new File("variogram.xml")), List.of(readKriging.getnMin(),
                readKriging.getnMax(), readKriging.getMaxDistance(), ((FileVariogramModel) readKriging.getModel()).getFile()));

        double[] values = { 1.5, Double.NaN, -2, 0.25 };
        // The RList entries are, in this order: rows 2, columns 2, grid 10, the four x and the
        // four y cell centres, and the values.
        RInterpolationResult result = new RInterpolationResult(new RList(new REXP[] { new REXPInteger(2),
                new REXPInteger(2), new REXPDouble(10), new REXPDouble(new double[] { 5, 15, 5, 15 }),
                new REXPDouble(new double[] { 5, 5, 15, 15 }), new REXPDouble(values) }));
        // Four doubles take 32 bytes. ByteBuffer writes them big-endian, NaN included, and that
        // byte string Base64-encoded must be the values element.
        String base64 = "<values>" + Base64.getEncoder().encodeToString(ByteBuffer.allocate(32)
                .putDouble(1.5).putDouble(Double.NaN).putDouble(-2).putDouble(0.25).array()) + "</values>";
        RInterpolationResult read = writeAndRead(result, "<interpolation_result>", "<grid>10.0</grid>", base64);
        assertEquals(List.of(2, 2, 10.0), List.of(read.getRows(), read.getColumns(), read.getGrid()));
        assertArrayEquals(result.getX(), read.getX());
        assertArrayEquals(result.getY(), read.getY());
        // JUnit's double array comparison treats NaN as equal to NaN, so this also checks that the
        // missing cell came back as NaN.
        assertArrayEquals(values, read.getValues());
    }
}
