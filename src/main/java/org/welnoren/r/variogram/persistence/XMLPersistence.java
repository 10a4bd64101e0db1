/*
 * Saves a Fitting to an XML file and reads it back with XStream. exportTo writes the XML
 * declaration through StAX in ISO-8859-15 and then lets toXML append XStream's serialization to
 * the same stream. importFrom uses StAX only to learn the file's declared encoding and gives the
 * file to fromXML. Both directions rename XStream's class attribute to type. Reading registers the
 * annotations of FittingModel and the four fitting methods up front, while writing detects
 * annotations as it meets classes.
 */
package org.welnoren.r.variogram.persistence;

import com.jgoodies.common.bean.Bean;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.welnoren.model.process.variogram.Fitting;
import org.welnoren.model2.process.variogram.fitting.method.Method;
import org.welnoren.r.variogram.fitting.FittingModel;
import org.welnoren.r.variogram.fitting.method.ExponentialFittingMethod;
import org.welnoren.r.variogram.fitting.method.GaussianFittingMethod;
import org.welnoren.r.variogram.fitting.method.LinearFittingMethod;
import org.welnoren.r.variogram.fitting.method.SphericalFittingMethod;

public class XMLPersistence {

	private static XMLPersistence instance;
	/**
	 * Encoding written into the declaration and used by the writing DomDriver; reading uses the
	 * file's own declared encoding instead.
	 */
	private static String encoding = "ISO-8859-15";

	public static XMLPersistence getInstance() {
		// Creates the instance on the first call and returns that same instance on later calls.
		return instance != null ? instance : (instance = new XMLPersistence());
	}

	public void exportTo(Fitting fitting, File file) throws Exception {
		try (FileOutputStream fos = new FileOutputStream(file)) {
			XMLStreamWriter writer = XMLOutputFactory.newFactory()
					.createXMLStreamWriter(fos, encoding);
			// The declaration goes through the StAX writer and is flushed before XStream writes to
			// fos directly. Without the flush, buffered declaration bytes could land after the
			// XStream body. The newline puts the root element on its own line.
			writer.writeStartDocument(encoding, "1.0");
			writer.writeCharacters("\n");
			writer.flush();
			toXML(fitting, fos);
		}
	}

	private Object fromXML(InputStream inputStream, String encoding) {
		XStream xstream = new XStream(new DomDriver(encoding, new NoNameCoder()));
		// Default security only admits permitted types, so Fitting and Method subtypes must be
		// allowed explicitly or reading them fails.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypeHierarchy(Fitting.class);
		xstream.allowTypeHierarchy(Method.class);
		// This must match the alias in toXML, so that the type attribute written on export is read
		// back as the object's class.
		xstream.aliasSystemAttribute("type", "class");
		processAnnotations(xstream);
		return xstream.fromXML(inputStream);
	}

	public Fitting importFrom(File file) throws Exception {
		// The StAX reader supplies the encoding declared in the file, which is then passed to the
		// DomDriver. The reader may have read past the declaration, so XStream reads the file from
		// its start through a stream of its own.
		try (FileInputStream fis = new FileInputStream(file);
				FileInputStream body = new FileInputStream(file)) {
			XMLStreamReader reader = XMLInputFactory.newFactory()
					.createXMLStreamReader(fis);
			try {
				return (Fitting) fromXML(body, reader.getEncoding());
			} finally {
				// The StAX reader is only needed for the encoding. The try-with-resources block
				// closes both file streams after the read.
				reader.close();
			}
		}
	}

	private void toXML(Object object, OutputStream outputStream) {
		XStream xstream = new XStream(new DomDriver(encoding, new NoNameCoder()));
		// Annotations such as the variogram_exponential alias are picked up from each class as it
		// is serialized, so writing needs no up-front registration.
		xstream.autodetectAnnotations(true);
		// Listener support is not persisted; the field is declared in Bean.
		xstream.omitField(Bean.class, "changeSupport");
		xstream.aliasSystemAttribute("type", "class");
		xstream.toXML(object, outputStream);
	}

	/**
	 * This can be called on any XStream instance. A fitting method whose class is missing here
	 * would have its alias left unresolved when read.
	 */
	public static void processAnnotations(XStream xstream) {
		xstream.processAnnotations(FittingModel.class);
		xstream.processAnnotations(ExponentialFittingMethod.class);
		xstream.processAnnotations(GaussianFittingMethod.class);
		xstream.processAnnotations(LinearFittingMethod.class);
		xstream.processAnnotations(SphericalFittingMethod.class);
	}
}
