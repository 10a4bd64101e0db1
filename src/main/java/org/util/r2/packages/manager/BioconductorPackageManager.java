/*
 * Supplies the BiocManager install call and repository list that AbstractRPackageManager wraps.
 * update = FALSE and ask = FALSE keep the Rscript run from updating other packages or waiting for
 * a prompt.
 */
package org.util.r2.packages.manager;

import org.springframework.stereotype.Component;

/**
 * The packages of Bioconductor, installed with BiocManager.
 */
@Component("bioconductorPackageManager")
public class BioconductorPackageManager extends AbstractRPackageManager {

    @Override
    protected String installCmd(String quotedPackageName, String lib) {
        return String.format("BiocManager::install(%s, lib = %s, update = FALSE, ask = FALSE)", quotedPackageName, lib);
    }

    @Override
    protected String reposCmd() {
        return "BiocManager::repositories()";
    }
}
