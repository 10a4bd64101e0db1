# Stand-in for the FisPro package (fuzzy inference system): own code written from the project's callers.
# The FIS file is an INI-like text shared with the Java stand-in org.fispro.fis.Fis:
#   [System]   Name='n'  Ninputs=2  Noutputs=1  Nrules=4
#   [Input1]   Name='a'  Range=[0,1]  NMFs=2  MF1='low','TrapezoidalInf',[0,1]  ... (one key a line)
#   [Output1]  Name='y'  Range=[0,1]
#   [Rules]    one rule a line: the MF index of each input (0: input not used), then the crisp
#              conclusion of each output, comma separated.
# Inference: a rule fires with the minimum degree of its premises; an output is the mean of the
# rules' conclusions weighted by their firing degrees (NA when no rule fires).
Fis <- R6::R6Class("Fis",
  public = list(
    inputs = NULL,
    premises = NULL,
    conclusions = NULL,
    initialize = function(inputs, premises, conclusions) {
      self$inputs <- inputs
      self$premises <- premises
      self$conclusions <- conclusions
    },
    infer_output = function(data, output_index) {
      data <- matrix(as.matrix(data), ncol = length(self$inputs))
      firing <- matrix(1, nrow(data), nrow(self$premises))
      for (r in seq_len(nrow(self$premises))) {
        for (j in which(self$premises[r, ] > 0)) {
          mf <- self$inputs[[j]][[self$premises[r, j]]]
          firing[, r] <- pmin(firing[, r], mf$degree(data[, j]))
        }
      }
      out <- drop(firing %*% self$conclusions[, output_index]) / rowSums(firing)
      out[is.nan(out)] <- NA
      out
    }
  )
)

NewFis <- function(file) {
  lines <- trimws(readLines(file, warn = FALSE))
  lines <- lines[nzchar(lines)]
  sections <- split(lines, cumsum(grepl("^\\[.*\\]$", lines)))
  names(sections) <- vapply(sections, function(s) gsub("^\\[|\\]$", "", s[1]), "")
  keys <- function(section) {
    s <- sections[[section]][-1]
    stats::setNames(as.list(trimws(sub("^[^=]*=", "", s))), trimws(sub("=.*$", "", s)))
  }
  numbers <- function(v) as.numeric(strsplit(gsub("[][ ]", "", v), ",")[[1]])
  system <- keys("System")
  inputs <- lapply(seq_len(as.integer(system$Ninputs)), function(i) {
    s <- keys(paste0("Input", i))
    lapply(seq_len(as.integer(s$NMFs)), function(m) {
      parts <- regmatches(s[[paste0("MF", m)]], regexec("^'(.*)','(\\w+)',(\\[.*\\])$", s[[paste0("MF", m)]]))[[1]]
      do.call(paste0("NewMf", parts[3]), as.list(numbers(parts[4])))
    })
  })
  outputs <- seq_len(as.integer(system$Noutputs))
  rules <- matrix(as.numeric(unlist(lapply(sections$Rules[-1], numbers))), ncol = length(inputs) + length(outputs), byrow = TRUE)
  Fis$new(inputs,
    rules[, seq_along(inputs), drop = FALSE], rules[, length(inputs) + seq_along(outputs), drop = FALSE])
}
