/*
 * Runs one R expression through Rscript as a child process, streaming its console output to the
 * caller and also capturing it.
 */
package org.util.r2.command_line.cmd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import lombok.SneakyThrows;

import org.apache.commons.io.output.TeeOutputStream;

public class RCmdUtils {

    private RCmdUtils() {
    }

    /**
     * Runs rScript -e rCode, copying its console output (stdout and stderr) to outputStream.
     *
     * @return the console output
     */
    @SneakyThrows
    public static String executeRCmd(String rScript, OutputStream outputStream, String rCode) {
        // Stderr is merged into stdout, so one stream holds all the output and reading it cannot
        // stall on an unread second stream.
        final Process process = new ProcessBuilder(rScript, "-e", rCode).redirectErrorStream(true).start();
        // Closing stdin tells R no input will come.
        process.getOutputStream().close();
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(new TeeOutputStream(output, outputStream));
        }
        // Waits only after the output reached end of stream; the captured bytes are decoded with
        // the platform charset.
        process.waitFor();
        outputStream.flush();
        return output.toString(Charset.defaultCharset());
    }
}
