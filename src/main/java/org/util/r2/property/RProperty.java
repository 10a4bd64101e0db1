package org.util.r2.property;

/**
 * Environment variables of an R installation, as R itself sees them.
 */
public enum RProperty {
    R_LIBS_USER
}
