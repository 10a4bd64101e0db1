/*
 * Converts double[] to and from Base64 text for XStream. The text holds the raw 8-byte IEEE 754
 * form of each value, big-endian by ByteBuffer's default.
 */
package org.util.xstream.converters;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.nio.ByteBuffer;
import java.util.Base64;

/**
 * Writes a double[] as the Base64 text of its big-endian IEEE 754 bytes.
 */
public class DoublesToBase64Converter extends AbstractSingleValueConverter {

    @Override
    public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
        return double[].class.equals(type);
    }

    @Override
    public String toString(Object obj) {
        final double[] values = (double[]) obj;
        final ByteBuffer buffer = ByteBuffer.allocate(values.length * Double.BYTES);
        // Three values fill 24 bytes, which Base64 encodes as 32 characters.
        buffer.asDoubleBuffer().put(values);
        return Base64.getEncoder().encodeToString(buffer.array());
    }

    @Override
    public Object fromString(String str) {
        // trim drops whitespace XStream may leave around element text.
        final ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(str.trim()));
        // Integer division drops trailing bytes that do not fill a whole double: 20 bytes give 2
        // values.
        final double[] values = new double[buffer.remaining() / Double.BYTES];
        buffer.asDoubleBuffer().get(values);
        return values;
    }
}
