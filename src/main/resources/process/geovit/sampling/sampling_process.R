# Sampling sites of the plot: source is the raster sampled (RasterLayer or SpatialPixelsDataFrame), sample() gives
# sampling_data_frame (see geovit_sample).
sampling_process <- R6::R6Class("sampling_process",
  public = list(
    plot = NULL,
    source = NULL,
    sample_size = 10,
    buffer_rows = 0,
    buffer_vines = 0,
    max_row_sampled = Inf,
    sampling_data_frame = NULL,
    initialize = function(plot) {
      self$plot <- plot
    },
    sample = function() {
      if (is.null(self$source)) stop("no raster to sample")
      self$sampling_data_frame <- geovit_sample(self$source, self$plot$border, self$plot$interrow_distance,
                                                self$plot$row_orientation, self$buffer_rows, self$buffer_vines,
                                                self$max_row_sampled, self$sample_size)
      invisible(self)
    },
    release = function() {
      self$source <- NULL
      self$sampling_data_frame <- NULL
      invisible(self)
    }
  )
)
