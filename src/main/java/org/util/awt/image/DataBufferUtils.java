/*
 * Classifies DataBuffer sample type constants by plain comparison against the DataBuffer
 * constants.
 */
package org.util.awt.image;

import java.awt.image.DataBuffer;

public class DataBufferUtils {

    private DataBufferUtils() {
    }

    /**
     * @return whether samples of this DataBuffer type are integers
     */
    public static boolean isIntegerDataType(int dataType) {
        // Byte, unsigned short, short and int match; float and double do not.
        return dataType == DataBuffer.TYPE_BYTE || dataType == DataBuffer.TYPE_USHORT
                || dataType == DataBuffer.TYPE_SHORT || dataType == DataBuffer.TYPE_INT;
    }

    public static boolean isDoubleDataType(int dataType) {
        return dataType == DataBuffer.TYPE_DOUBLE;
    }
}
