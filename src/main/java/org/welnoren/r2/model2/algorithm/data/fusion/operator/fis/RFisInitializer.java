/*
 * Fills a given R variable with a FIS aggregation object read from a FIS file. For a file source
 * it loads the file through the "fis" bean to find the chosen output's position. For a rule-base
 * source it first converts the rule base to a FIS, saves it to a temporary .fis file and finds the
 * chosen conclusion's position. Both paths then evaluate the same R expression through
 * initializeFis.
 */
package org.welnoren.r2.model2.algorithm.data.fusion.operator.fis;

import java.io.File;
import java.util.List;

import lombok.SneakyThrows;

import net.sf.jga.fn.Visitable;

import org.apache.commons.io.FilenameUtils;
import org.fispro.fis.Fis;
import org.fispro.fis.output.Output;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.RuleBase;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.RuleBaseUtils;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.rule_base.conclusion.Conclusion;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.FisSourceVisitor;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.file.FileSource;
import org.welnoren.model2.algorithm.data.fusion.operator.fis.source.rule_base.RuleBaseSource;
import org.rosuda.REngine.REngine;
import org.util.lang.string.StringUtils;
import org.util.r.variable.RVariable;
import org.util.r2.beanutils.RConvertUtils;
import org.util.r2.rengine.REngineUtils;
import org.util.spring.BeanProvider;

public class RFisInitializer implements FisSourceVisitor {

    private final REngine rEngine;
    private final RVariable rVariable;

    public RFisInitializer(REngine rEngine, RVariable rVariable) {
        this.rEngine = rEngine;
        this.rVariable = rVariable;
    }

    @SneakyThrows
    private void initializeFis(File file, int outputIndex) {
        // outputIndex is 0-based from Java. The R expression passes it unchanged when the FisPro
        // package version is '1.0' and adds 1 otherwise, so 0 becomes 1. Separators are converted
        // to forward slashes, and the path is quoted as an R string, so that a Windows path or an
        // apostrophe stays inside it.
        REngineUtils.safeEval(rEngine,
                String.format("%s <- NewAggregFis(fis = NewFis(%s), output_index = ifelse(packageVersion('FisPro') == '1.0', %s, %s + 1))", RConvertUtils.rConvert(rVariable),
                        StringUtils.getQuoted(FilenameUtils.separatorsToUnix(file.getPath())), outputIndex, outputIndex));
    }

    public void visit(FileSource fileSource) {
        Fis fis = BeanProvider.getBean("fis", Fis.class, fileSource.getFile());
        List<Output> outputs = fis.getOutputs();
        // indexOf gives the 0-based position by equality, so the second output yields 1.
        int outputIndex = outputs.indexOf(fileSource.getOutput());
        initializeFis(fileSource.getFile(), outputIndex);
    }

    @SneakyThrows
    public void visit(RuleBaseSource ruleBaseSource) {
        RuleBase ruleBase = ruleBaseSource.getRuleBase();
        Fis fis = RuleBaseUtils.toFis("fusion", ruleBase);
        // The rule base exists only in memory, and the R side loads a FIS from a path, so it is
        // written to disk first.
        File file = File.createTempFile("fusion", ".fis");
        fis.save(file);
        List<Conclusion> conclusions = ruleBase.getConclusions();
        // The chosen conclusion's position in the rule base is used as the output index.
        int outputIndex = conclusions.indexOf(ruleBaseSource.getConclusion());
        try {
            initializeFis(file, outputIndex);
        } finally {
            // The temporary file is deleted whether the R call returns or throws, since R has
            // already read it by then.
            file.delete();
        }
    }

    @Override
    public void visit(Visitable visitable) {
        // Source types other than file and rule base are rejected.
        throw new UnsupportedOperationException();
    }
}
