# Kriging of the kept points of the parent's cleanup process (column private$variable) on a grid of interrow-distance
# cells inside the plot border: krige_output (SpatialPixelsDataFrame: var1.pred, var1.var, var1.stdev), raster_file
# (GeoTIFF of var1.pred) and summary_file (CSV of name,value).
interpolation_process <- R6::R6Class("interpolation_process",
  public = list(
    parent = NULL,
    krige_output = NULL,
    summary_file = NULL,
    raster_file = NULL,
    initialize = function(parent) {
      self$parent <- parent
    },
    interpolate = function() {
      points <- self$parent$cleanup_process$trimmed_data_frame
      if (is.null(points)) stop(sprintf("no cleaned %s data to interpolate", private$variable))
      plot <- self$parent$plot
      result <- geovit_interpolate(points, private$variable, plot$border, plot$interrow_distance)
      self$krige_output <- result$krige_output
      self$raster_file <- geovit_write_raster(result$krige_output, paste0(private$variable, "_interpolation"))
      self$summary_file <- geovit_write_table(geovit_interpolation_summary(result, private$variable, points),
                                              paste0(private$variable, "_interpolation"))
      invisible(self)
    },
    release = function() {
      self$krige_output <- NULL
      self$summary_file <- NULL
      self$raster_file <- NULL
      invisible(self)
    }
  )
)
