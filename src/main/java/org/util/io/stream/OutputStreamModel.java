package org.util.io.stream;

import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * An OutputStream that keeps the text written to it and fires a change of the property "text" on every
 * write (old value null).
 */
public class OutputStreamModel extends OutputStream {

    public static final String PROPERTY_TEXT = "text";

    private final Charset charset;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public OutputStreamModel(Charset charset) {
        this.charset = charset;
    }

    @Override
    public void write(int b) {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        synchronized (bytes) {
            bytes.write(b, off, len);
        }
        if (changeSupport.hasListeners(PROPERTY_TEXT)) {
            changeSupport.firePropertyChange(PROPERTY_TEXT, null, getText());
        }
    }

    /**
     * @return all the text written so far
     */
    public String getText() {
        synchronized (bytes) {
            return bytes.toString(charset);
        }
    }
}
