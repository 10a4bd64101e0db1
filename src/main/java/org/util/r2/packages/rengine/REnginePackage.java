package org.util.r2.packages.rengine;

import org.util.r2.packages.RPackage;

/**
 * The R package through which Java drives R.
 */
public interface REnginePackage extends RPackage {
}
