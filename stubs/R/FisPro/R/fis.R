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
    name = NULL,
    inputs = NULL,
    outputs = NULL,
    premises = NULL,
    conclusions = NULL,
    initialize = function(name, inputs, outputs, premises, conclusions) {
      self$name <- name
      self$inputs <- inputs
      self$outputs <- outputs
      self$premises <- premises
      self$conclusions <- conclusions
    },
    infer_output = function(data, output_index) {
      data <- matrix(as.matrix(data), ncol = length(self$inputs))
      firing <- matrix(1, nrow(data), nrow(self$premises))
      for (r in seq_len(nrow(self$premises))) {
        for (j in which(self$premises[r, ] > 0)) {
          mf <- self$inputs[[j]]$mfs[[self$premises[r, j]]]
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
  text <- function(v) gsub("^'|'$", "", v)
  numbers <- function(v) as.numeric(strsplit(gsub("[][ ]", "", v), ",")[[1]])
  system <- keys("System")
  inputs <- lapply(seq_len(as.integer(system$Ninputs)), function(i) {
    s <- keys(paste0("Input", i))
    mfs <- lapply(seq_len(as.integer(s$NMFs)), function(m) {
      parts <- regmatches(s[[paste0("MF", m)]], regexec("^'(.*)','(\\w+)',(\\[.*\\])$", s[[paste0("MF", m)]]))[[1]]
      do.call(paste0("NewMf", parts[3]), as.list(numbers(parts[4])))
    })
    list(name = text(s$Name), range = numbers(s$Range), mfs = mfs)
  })
  outputs <- lapply(seq_len(as.integer(system$Noutputs)), function(o) {
    s <- keys(paste0("Output", o))
    list(name = text(s$Name), range = numbers(s$Range))
  })
  rules <- matrix(as.numeric(unlist(lapply(sections$Rules[-1], numbers))), ncol = length(inputs) + length(outputs), byrow = TRUE)
  Fis$new(text(system$Name), inputs, outputs,
    rules[, seq_along(inputs), drop = FALSE], rules[, length(inputs) + seq_along(outputs), drop = FALSE])
}
