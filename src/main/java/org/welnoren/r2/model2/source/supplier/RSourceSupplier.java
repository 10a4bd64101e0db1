package org.welnoren.r2.model2.source.supplier;

import java.util.function.Supplier;

import org.welnoren.model2.source.visitor.SourceVisitor;
import org.welnoren.r2.model2.source.RSource;

/**
 * Supplier de RSource
 *
 */
public interface RSourceSupplier extends SourceVisitor, Supplier<RSource> {
}
