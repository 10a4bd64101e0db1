package org.util.r2.packages.manager;

import org.apache.commons.lang3.SystemUtils;
import org.util.lang.string.StringUtils;

public class RPackageManagerCmdUtils {

    /**
     * System property holding the address of the CRAN-like repository packages are installed from.
     */
    public static final String PROPERTY_REPOSITORY = "org.util.r2.packages.repository";

    public static final String DEFAULT_REPOSITORY = "https://cran.r-project.org";

    private RPackageManagerCmdUtils() {
    }

    /**
     * @return the repository address: the system property PROPERTY_REPOSITORY, else CRAN
     */
    public static String getRepository() {
        return System.getProperty(PROPERTY_REPOSITORY, DEFAULT_REPOSITORY);
    }

    /**
     * @return the R literal of the package type install.packages takes here: 'binary' where CRAN serves
     * binaries (Windows, macOS), else 'source'
     */
    public static String getPackageType() {
        return StringUtils.getQuoted(SystemUtils.IS_OS_WINDOWS || SystemUtils.IS_OS_MAC ? "binary" : "source");
    }
}
