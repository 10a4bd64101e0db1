# Kriging of the cleaned NDVI.
canopy_interpolation_process <- R6::R6Class("canopy_interpolation_process",
  inherit = interpolation_process,
  private = list(variable = "ndvi")
)
