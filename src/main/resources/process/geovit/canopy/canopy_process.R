# Canopy (NDVI) data of the plot: canopy_file loads canopy_data_frame (in the border's coordinate system when the
# file has none); the other fields set the cleanup (speed_range is the highest speed kept, swath_width the width of
# one pass).
canopy_process <- R6::R6Class("canopy_process",
  public = list(
    plot = NULL,
    ndvi_range = c(min = -1, max = 1),
    sensor_offset = 0,
    speed_range = Inf,
    swath_width = 0,
    cleanup_process = NULL,
    interpolation_process = NULL,
    initialize = function(plot) {
      self$plot <- plot
      self$cleanup_process <- canopy_cleanup_process$new(self)
      self$interpolation_process <- canopy_interpolation_process$new(self)
    },
    release = function() {
      self$canopy_file <- NULL
      self$cleanup_process$release()
      self$interpolation_process$release()
      invisible(self)
    }
  ),
  active = list(
    canopy_file = function(value) {
      if (missing(value)) return(private$file)
      private$data <- if (!is.null(value)) read_canopy_data(value)
      private$file <- value
    },
    canopy_data_frame = function(value) {
      if (!missing(value)) stop("canopy_data_frame is read from canopy_file")
      geovit_with_crs(private$data, self$plot$border)
    }
  ),
  private = list(file = NULL, data = NULL)
)
