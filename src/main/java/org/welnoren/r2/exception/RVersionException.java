package org.welnoren.r2.exception;

/**
 *
 * Exception to launch when the R version is not supported
 */
public class RVersionException extends Exception {

    private final String version;

    @Override
    public String getMessage() {
        // The version is quoted so that an empty or padded value stays visible in the message.
        return String.format("WelnoRen not working with R version '%s'\nInstall the latest version of R", version);
    }

    public RVersionException(String version) {
        this.version = version;
    }
}
