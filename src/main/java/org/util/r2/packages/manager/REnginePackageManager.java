/*
 * Supplies install.packages and the repository literal for packages of one CRAN-like repository.
 */
package org.util.r2.packages.manager;

import org.springframework.stereotype.Component;
import org.util.lang.string.StringUtils;

/**
 * The packages of the CRAN-like repository RPackageManagerCmdUtils.getRepository() names.
 */
@Component("rEnginePackageManager")
public class REnginePackageManager extends AbstractRPackageManager {

    @Override
    protected String installCmd(String quotedPackageName, String lib) {
        // The repository comes from the system property or defaults to CRAN; type is 'binary' on
        // Windows and macOS, otherwise 'source'.
        return String.format("install.packages(%s, lib = %s, repos = %s, type = %s)", quotedPackageName, lib, reposCmd(),
                RPackageManagerCmdUtils.getPackageType());
    }

    @Override
    protected String reposCmd() {
        // Quoted as an R string, because both installCmd and isUpdatable's old.packages call
        // insert it as code.
        return StringUtils.getQuoted(RPackageManagerCmdUtils.getRepository());
    }
}
