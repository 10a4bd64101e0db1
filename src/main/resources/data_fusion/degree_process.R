# Membership degrees of one attribute of a source: degrees is the source with a 'degree' column.
degree_process <- R6::R6Class("degree_process",
  public = list(
    source = NULL,
    attribute = NULL,
    mf = NULL,
    degrees = NULL,
    initialize = function(source, attribute, mf) {
      self$source <- source
      self$attribute <- attribute
      self$mf <- mf
    },
    compute_degrees = function() {
      self$degrees <- replace_source_data(self$source, list(degree = mf_degrees(self$mf, self$source@data[[self$attribute]])))
      invisible(self)
    }
  )
)
