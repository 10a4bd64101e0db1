package org.welnoren.r2.exception;

/**
 *
 * Exception to launch when R minimum version does not meet the required version
 */
public class RMinimumVersionException extends Exception {

    private final String minimumVersion;

    @Override
    public String getMessage() {
        // Built on each call from the stored minimum version; the superclass message is never set.
        return String.format("WelnoRen not working with R version < %s\nInstall the latest version of R", minimumVersion);
    }

    public RMinimumVersionException(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }
}
