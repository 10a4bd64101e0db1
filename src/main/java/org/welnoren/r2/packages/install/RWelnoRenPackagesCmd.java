/*
 * Builds the single R expression sent to the R binary. A header installs BiocManager if missing,
 * routes messages to standard output and inlines the bundled install_packages.R script as one
 * line. A call to install_packages or installable_packages follows it.
 */
package org.welnoren.r2.packages.install;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.util.r2.packages.manager.RPackageManagerCmdUtils;

public class RWelnoRenPackagesCmd {

    private static String appendSemicolon(String line) {
        // Joining lines with spaces needs each statement closed by a semicolon, but a line ending
        // in an opening brace is left bare. So 'f <- function(x) {' stays as is while 'y <- 1'
        // becomes 'y <- 1;'.
        return !line.endsWith("{") ? String.format("%s;", line) : line;
    }

    private static String headerCmd(String cPackages, String libPath, String repository, String type) throws IOException {
        List<String> lines;
        try (InputStream inputStream = ClassLoader.getSystemResourceAsStream("install/install_packages.R")) {
            lines = IOUtils.readLines(inputStream, StandardCharsets.UTF_8);
        }
        // Blank and # comment lines are dropped before joining, since a comment inlined on one
        // line would swallow everything after it.
        lines = lines.stream().map(String::trim).filter(line -> !line.isEmpty())
                .filter(line -> !isComment(line))
                .map(line -> line.replace('"', '\''))
                .map(RWelnoRenPackagesCmd::appendSemicolon)
                .collect(ImmutableList.toImmutableList());

        // A width of 10000 stops R from wrapping a named vector across lines, which the parsing
        // patterns need.
        return String.format(
                "options(width = 10000); if (!requireNamespace('BiocManager', lib.loc = %s, quietly = TRUE))   install.packages('BiocManager', lib = %s, repos = %s, type = %s); sink(stdout(), type = 'message'); %s ",
                libPath, libPath, repository, type, Joiner.on(" ").join(lines));
    }

    public static String installablePackagesCmd(String cPackages, String libPath, String repository) throws IOException {
        return String.format("{ %s installable_packages(%s, %s, %s, %s) }",
                RWelnoRenPackagesCmd.headerCmd(cPackages, libPath, repository, RPackageManagerCmdUtils.getPackageType()),
                cPackages, libPath, repository, RPackageManagerCmdUtils.getPackageType());
    }

    public static String installPackagesCmd(String cPackages, String libPath, String repository) throws IOException {
        return String.format("{ %s install_packages(%s, %s, %s, %s) }",
                RWelnoRenPackagesCmd.headerCmd(cPackages, libPath, repository, RPackageManagerCmdUtils.getPackageType()),
                cPackages, libPath, repository, RPackageManagerCmdUtils.getPackageType());
    }

    private static boolean isComment(String line) {
        return line.startsWith("#");
    }
}
