# Package state and installation, printed for the Java parsers.
# This file is joined into one line: one statement or "{" per line, no trailing comments, no apostrophes in strings.

# Puts lib first among the library paths, creating it if needed.
welnoren_use_library <- function(lib) {
dir.create(lib, recursive = TRUE, showWarnings = FALSE)
.libPaths(c(lib, .libPaths()))
}

# Named logical: TRUE for each package installed in one of the library paths.
welnoren_installed <- function(packages) {
stats::setNames(is.element(packages, rownames(utils::installed.packages())), packages)
}

# Named logical: TRUE for each installed package whose recursive Depends, Imports and LinkingTo are all installed.
welnoren_dependencies_installed <- function(packages) {
db <- utils::installed.packages()
dependencies <- tools::package_dependencies(packages, db = db, which = c("Depends", "Imports", "LinkingTo"), recursive = TRUE)
stats::setNames(vapply(packages, function(p) is.element(p, rownames(db)) && all(is.element(dependencies[[p]], rownames(db))), logical(1)), packages)
}

# Named logical: TRUE for each installed package of which repos holds a newer version (FALSE when repos is out of reach).
welnoren_updatable <- function(packages, repos, type) {
old <- tryCatch(utils::old.packages(repos = repos, type = type), error = function(e) NULL, warning = function(w) NULL)
stats::setNames(is.element(packages, rownames(old)), packages)
}

installable_packages <- function(packages, lib, repos, type) {
packages <- unique(packages)
welnoren_use_library(lib)
installed <- welnoren_installed(packages)
updatable <- welnoren_updatable(packages, repos, type)
dependencies <- welnoren_dependencies_installed(packages)
result <- list(installable = any(!dependencies | updatable), installed_packages = installed, updatable_packages = updatable, installed_packages_dependencies = dependencies)
print(result)
invisible(result)
}

# Installs the packages that are missing, lack dependencies or are outdated: from repos when it holds them, else from Bioconductor.
install_packages <- function(packages, lib, repos, type) {
packages <- unique(packages)
welnoren_use_library(lib)
needed <- packages[!welnoren_dependencies_installed(packages) | welnoren_updatable(packages, repos, type)]
available <- tryCatch(rownames(utils::available.packages(repos = repos, type = type)), error = function(e) character(0))
cran <- needed[is.element(needed, available)]
bioconductor <- needed[!is.element(needed, available)]
if (length(cran) > 0) {
tryCatch(utils::install.packages(cran, lib = lib, repos = repos, type = type, dependencies = c("Depends", "Imports", "LinkingTo")), error = function(e) message(conditionMessage(e)))
}
if (length(bioconductor) > 0 && requireNamespace("BiocManager", quietly = TRUE)) {
tryCatch(BiocManager::install(bioconductor, lib = lib, update = FALSE, ask = FALSE), error = function(e) message(conditionMessage(e)))
}
installed <- welnoren_installed(packages)
dependencies <- welnoren_dependencies_installed(packages)
result <- list(installed = all(dependencies), installed_packages = installed, installed_packages_dependencies = dependencies)
print(result)
invisible(result)
}
