/*
 * Built-in raster sources as enum constants, so each kind is one shared instance.
 */
package org.welnoren.model2.algorithm.geovit.sampling.source;

import net.sf.jga.fn.Visitor;

/**
 * The rasters the processes compute themselves.
 */
public enum Sources implements Source {

	CANOPY, YIELD;

	@Override
	public void accept(Visitor visitor) {
		// Overload resolution picks visit(Source) for an enum constant, the only typed visit it
		// matches.
		if (visitor instanceof SourceVisitor) {
			((SourceVisitor) visitor).visit(this);
		} else {
			visitor.visit(this);
		}
	}

}
