# Histograms of an attribute of a source and of its membership degrees under mf. breaks is what
# hist() takes (a function of the values, or an algorithm name such as 'Sturges'); repeated breaks
# are dropped.
InputHistogram <- R6::R6Class("InputHistogram",
  public = list(
    source = NULL,
    attribute = NULL,
    mf = NULL,
    breaks = "Sturges",
    input_histogram = NULL,
    degree_histogram = NULL,
    initialize = function(source, attribute, mf) {
      self$source <- source
      self$attribute <- attribute
      self$mf <- mf
    },
    perform = function() {
      values <- as.numeric(self$source@data[[self$attribute]])
      values <- values[!is.na(values)]
      self$input_histogram <- private$histogram(values)
      self$degree_histogram <- private$histogram(vapply(values, function(v) self$mf$degree(v), numeric(1)))
      invisible(self)
    }
  ),
  private = list(
    histogram = function(x) {
      if (length(x) == 0) return(NULL)
      breaks <- if (is.function(self$breaks)) unique(self$breaks(x)) else self$breaks
      if (is.numeric(breaks) && length(breaks) < 2) breaks <- "Sturges"
      graphics::hist(x, breaks = breaks, plot = FALSE)
    }
  )
)
