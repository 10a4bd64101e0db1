# Learning of an aggregation operator: the operator applied to the variables' degrees, rescaled to
# normalization_range, is compared to the observed attribute; the WAM and OWA weights that best
# reproduce the observed values are found by non-negative least squares, summing to 1.
learning_process <- R6::R6Class("learning_process",
  public = list(
    source = NULL,
    attribute = NULL,
    normalization_range = c(min = 0, max = 1),
    operator = NULL,
    variables = list(),
    infered = NULL,
    error = NULL,
    r2 = NULL,
    learning = NULL,
    initialize = function(source) {
      self$source <- source
    },
    perform_inference = function() {
      range <- self$normalization_range
      observed <- self$observed
      self$infered <- range[["min"]] + aggreg_degrees(self$operator, private$degrees()) * (range[["max"]] - range[["min"]])
      self$error <- self$infered - observed
      ok <- !is.na(self$error)
      self$r2 <- 1 - sum(self$error^2, na.rm = TRUE) / sum((observed[ok] - mean(observed[ok]))^2)
      self$learning <- replace_source_data(self$source, list(observed = observed, infered = self$infered, error = self$error))
      invisible(self)
    },
    get_wam_weights = function() private$fit(private$degrees()),
    get_owa_weights = function() private$fit(sort_degrees(private$degrees()))
  ),
  active = list(
    observed = function() as.numeric(self$source@data[[self$attribute]])
  ),
  private = list(
    degrees = function() variables_degrees(self$variables, self$source@data),
    fit = function(degrees) {
      range <- self$normalization_range
      y <- (self$observed - range[["min"]]) / (range[["max"]] - range[["min"]])
      ok <- stats::complete.cases(degrees, y)
      # a heavy last row of ones holds the weights' sum at 1
      heavy <- 1e3 * sqrt(sum(ok))
      weights <- nnls::nnls(rbind(degrees[ok, , drop = FALSE], heavy), c(y[ok], heavy))$x
      weights / sum(weights)
    }
  )
)
