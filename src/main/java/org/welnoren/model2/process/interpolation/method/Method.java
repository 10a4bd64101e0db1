package org.welnoren.model2.process.interpolation.method;

import net.sf.jga.fn.Visitable;

import org.util.object.Named;

/**
 * An interpolation method; visitors tell the kinds apart.
 */
public interface Method extends Visitable, Named {

}
