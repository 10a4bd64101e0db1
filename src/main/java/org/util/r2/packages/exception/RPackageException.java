package org.util.r2.packages.exception;

/**
 * A failure to install, query, load or unload an R package.
 */
public class RPackageException extends Exception {

    public RPackageException(String message, Throwable cause) {
        super(message, cause);
    }
}
