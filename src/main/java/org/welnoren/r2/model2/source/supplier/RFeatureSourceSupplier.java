package org.welnoren.r2.model2.source.supplier;

import java.util.function.Supplier;

import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.feature.RFeatureSource;

/**
 * Supplier de RFeatureSource
 *
 */
public interface RFeatureSourceSupplier extends SourceVisitor, Supplier<RFeatureSource> {
}
