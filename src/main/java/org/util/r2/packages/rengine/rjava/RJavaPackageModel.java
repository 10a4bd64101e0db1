package org.util.r2.packages.rengine.rjava;

import org.util.r2.packages.RPackageModel;
import org.util.r2.packages.rengine.REnginePackage;

/**
 * The CRAN package rJava, which holds JRI.
 */
public class RJavaPackageModel extends RPackageModel implements REnginePackage {

    public RJavaPackageModel() {
        super("rJava", "rEnginePackageManager");
    }
}
