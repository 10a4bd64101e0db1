# Kriging of the cleaned yield.
yield_interpolation_process <- R6::R6Class("yield_interpolation_process",
  inherit = interpolation_process,
  private = list(variable = "yield")
)
