/*
 * Visitor that frees the R variable behind an R interpolation method by telling either of the two
 * R method types to remove itself.
 */
package org.welnoren.r.model2.process.interpolation.method;

import net.sf.jga.fn.Visitable;

import org.welnoren.r.model2.process.interpolation.method.inverse_distance.RInverseDistance;
import org.welnoren.r.model2.process.interpolation.method.kriging.RKriging;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Component;

@Component(value = "methodCleanupVisitor")
@Lazy
@Profile("R")
public class RMethodCleanupVisitor implements RMethodVisitor {

	@Override
	public void visit(RInverseDistance obj) {
		obj.remove();
	}

	@Override
	public void visit(RKriging obj) {
		obj.remove();
	}

	/**
	 * Any other visitable ends up here and is rejected with an exception instead of being skipped.
	 */
	@Override
	public void visit(Visitable obj) {
		throw new UnsupportedOperationException();
	}

}
