package org.util.r2;

import java.io.File;

import org.apache.commons.io.output.NullOutputStream;
import org.apache.commons.lang3.SystemUtils;
import org.util.lang.string.StringUtils;
import org.util.r2.command_line.cmd.RCmdUtils;
import org.util.r2.property.RProperty;

/**
 * A local R installation.
 */
public class R {

    private final String scriptBinaryPath;

    /**
     * The installation in R_HOME, else the one on the PATH.
     */
    public R() {
        final String rHome = System.getenv("R_HOME");
        final String rscript = SystemUtils.IS_OS_WINDOWS ? "Rscript.exe" : "Rscript";
        this.scriptBinaryPath = rHome != null ? new File(new File(rHome, "bin"), rscript).getPath() : rscript;
    }

    public String getScriptBinaryPath() {
        return scriptBinaryPath;
    }

    /**
     * @return the value R gives the variable, with ~ expanded
     */
    public String getProperty(RProperty rProperty) {
        return RCmdUtils.executeRCmd(scriptBinaryPath, NullOutputStream.NULL_OUTPUT_STREAM,
                String.format("cat(path.expand(Sys.getenv(%s)))", StringUtils.getQuoted(rProperty.name()))).trim();
    }
}
