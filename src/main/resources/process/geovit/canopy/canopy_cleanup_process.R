# Cleanup of the canopy data with the canopy process's settings (see canopy_cleanup).
canopy_cleanup_process <- R6::R6Class("canopy_cleanup_process",
  inherit = cleanup_process,
  private = list(
    name = "canopy",
    reasons = c("border", "ndvi", "speed"),
    data = function() self$parent$canopy_data_frame,
    clean = function(data) {
      canopy <- self$parent
      canopy_cleanup(data, canopy$plot$border, canopy$ndvi_range, canopy$sensor_offset, canopy$speed_range,
                     canopy$swath_width)
    }
  )
)
