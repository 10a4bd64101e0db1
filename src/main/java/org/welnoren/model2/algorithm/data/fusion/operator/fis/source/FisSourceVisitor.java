/*
 * Visitor with one typed visit per kind of FIS source; FileSource and RuleBaseSource call the
 * matching one from their accept method.
 */
package org.welnoren.model2.algorithm.data.fusion.operator.fis.source;

import net.sf.jga.fn.Visitor;

import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.file.FileSource;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.rule_base.RuleBaseSource;

public interface FisSourceVisitor extends Visitor {

	void visit(FileSource fileSource);

	void visit(RuleBaseSource ruleBaseSource);

}
