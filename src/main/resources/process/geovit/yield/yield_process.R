# Yield data of the plot: yield_file loads yield_data_frame (in the border's coordinate system when the file has
# none); delay (seconds), swath_width (width of one pass) and trim (share of extreme yields) set the cleanup.
yield_process <- R6::R6Class("yield_process",
  public = list(
    plot = NULL,
    delay = 0,
    swath_width = 0,
    trim = 0,
    cleanup_process = NULL,
    interpolation_process = NULL,
    initialize = function(plot) {
      self$plot <- plot
      self$cleanup_process <- yield_cleanup_process$new(self)
      self$interpolation_process <- yield_interpolation_process$new(self)
    },
    release = function() {
      self$yield_file <- NULL
      self$cleanup_process$release()
      self$interpolation_process$release()
      invisible(self)
    }
  ),
  active = list(
    yield_file = function(value) {
      if (missing(value)) return(private$file)
      private$data <- if (!is.null(value)) read_yield_data(value)
      private$file <- value
    },
    yield_data_frame = function(value) {
      if (!missing(value)) stop("yield_data_frame is read from yield_file")
      geovit_with_crs(private$data, self$plot$border)
    }
  ),
  private = list(file = NULL, data = NULL)
)
