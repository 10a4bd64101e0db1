package org.util.r2.packages.manager;

import org.apache.commons.lang3.SystemUtils;
import org.util.lang.string.StringUtils;

public class RPackageManagerCmdUtils {

    private RPackageManagerCmdUtils() {
    }

    /**
     * @return the R literal of the package type install.packages takes here: 'binary' where CRAN serves
     * binaries (Windows, macOS), else 'source'
     */
    public static String getPackageType() {
        return StringUtils.getQuoted(SystemUtils.IS_OS_WINDOWS || SystemUtils.IS_OS_MAC ? "binary" : "source");
    }
}
