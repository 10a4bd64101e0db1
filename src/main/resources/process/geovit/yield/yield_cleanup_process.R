# Cleanup of the yield data with the yield process's settings (see yield_cleanup).
yield_cleanup_process <- R6::R6Class("yield_cleanup_process",
  inherit = cleanup_process,
  private = list(
    name = "yield",
    reasons = c("delay", "border", "trim"),
    data = function() self$parent$yield_data_frame,
    clean = function(data) {
      yield <- self$parent
      yield_cleanup(data, yield$plot$border, yield$delay, yield$swath_width, yield$trim)
    }
  )
)
