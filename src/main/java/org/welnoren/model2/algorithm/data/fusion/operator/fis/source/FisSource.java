package org.welnoren.model2.algorithm.data.fusion.operator.fis.source;

import net.sf.jga.fn.Visitable;

/**
 * Where a fuzzy inference system and the output to infer come from.
 */
public interface FisSource extends Visitable {

}
