# The vineyard workflow: one plot shared by the canopy, yield and sampling processes.
geovit_process <- R6::R6Class("geovit_process",
  public = list(
    plot_process = NULL,
    canopy_process = NULL,
    yield_process = NULL,
    sampling_process = NULL,
    initialize = function() {
      self$plot_process <- plot_process$new()
      self$canopy_process <- canopy_process$new(self$plot_process)
      self$yield_process <- yield_process$new(self$plot_process)
      self$sampling_process <- sampling_process$new(self$plot_process)
    },
    release = function() {
      self$sampling_process$release()
      self$yield_process$release()
      self$canopy_process$release()
      self$plot_process$release()
      invisible(self)
    }
  )
)
