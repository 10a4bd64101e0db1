/*
 * Tests XML export and import of variogram fittings. A fitting of each of the four methods is
 * written to a file, the header is checked, and the method and its three parameters are read back.
 * The import must also accept a file without the XML declaration. It must refuse a root element
 * naming a class outside fitting and method types with ForbiddenClassException.
 */
package org.welnoren.r.variogram.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.welnoren.model.process.variogram.Fitting;
import org.welnoren.model2.process.variogram.fitting.method.Method;
import org.welnoren.r.interpolation.method.kriging.variogram.FileVariogramModel;
import org.welnoren.r.variogram.fitting.FittingModel;
import org.welnoren.r.variogram.fitting.method.ExponentialFittingMethod;
import org.welnoren.r.variogram.fitting.method.GaussianFittingMethod;
import org.welnoren.r.variogram.fitting.method.LinearFittingMethod;
import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

class XMLPersistenceTest {

    /**
     * The encoding matches the one named in the expected declaration, so files are read and
     * written with the same charset.
     */
    private static final Charset ENCODING = Charset.forName("ISO-8859-15");

    @Test
    void exportsAndImportsEachMethod(@TempDir Path dir) throws Exception {
        File file = dir.resolve("variogram.xml").toFile();
        for (Method method : List.of(new ExponentialFittingMethod(), new GaussianFittingMethod(),
                new LinearFittingMethod(), new SphericalFittingMethod())) {
            // A fitting that a view observes is written without its listeners.
            FittingModel fitting = new FittingModel(method, 0.1, 2.5, 1.0 / 3);
            // The empty listener makes the fitting observed, so export must not try to write its
            // listeners.
            fitting.addPropertyChangeListener(event -> { });
            XMLPersistence.getInstance().exportTo(fitting, file);
            String xml = Files.readString(file.toPath(), ENCODING);
            assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<variogram_fitting>"), xml);
            Fitting read = XMLPersistence.getInstance().importFrom(file);
            // The import returns a Fitting whose method equals a fresh instance of the exported
            // type, and whose nugget, sill and a1 match.
            assertEquals(List.of(method, 0.1, 2.5, 1.0 / 3),
                    List.of(read.getMethod(), read.getNugget(), read.getSill(), read.getA1()));
        }
        // A file without the XML declaration is read whole too.
        String xml = Files.readString(file.toPath(), ENCODING);
        // Cutting at the root element drops the declaration; the last loop pass wrote the
        // spherical method, which is what must be read back.
        Files.writeString(file.toPath(), xml.substring(xml.indexOf("<variogram_fitting>")), ENCODING);
        assertEquals(new SphericalFittingMethod(), XMLPersistence.getInstance().importFrom(file).getMethod());
    }

    @Test
    void refusesATypeOutsideFittingAndMethod(@TempDir Path dir) throws Exception {
        File file = dir.resolve("other.xml").toFile();
        // The root element names a class that exists but is neither a fitting nor a method, so the
        // import's type check must reject it.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<"
                + FileVariogramModel.class.getName() + "/>", ENCODING);
        assertThrows(ForbiddenClassException.class, () -> XMLPersistence.getInstance().importFrom(file));
    }
}
