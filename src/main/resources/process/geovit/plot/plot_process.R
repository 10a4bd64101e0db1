# The vineyard plot: border (sp SpatialPolygons or NULL), name, interrow distance and row orientation (degrees
# clockwise from north, -1 when absent).
plot_process <- R6::R6Class("plot_process",
  public = list(
    border = NULL,
    name = NULL,
    interrow_distance = NA_real_,
    row_orientation = -1,
    release = function() {
      self$border <- NULL
      self$name <- NULL
      self$interrow_distance <- NA_real_
      self$row_orientation <- -1
      invisible(self)
    }
  )
)
