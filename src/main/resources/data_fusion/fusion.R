# Data fusion of a source: aggregate is a list of data.tree roots; output() is the source with one
# column per aggregate, named after it, once perform() has run.
Fusion <- R6::R6Class("Fusion",
  public = list(
    source = NULL,
    aggregate = list(),
    initialize = function(source) {
      self$source <- source
    },
    perform = function() {
      data <- self$source@data
      columns <- lapply(self$aggregate, node_degrees, data)
      names(columns) <- vapply(self$aggregate, function(node) node$name, "")
      private$result <- replace_source_data(self$source, columns)
      invisible(self)
    },
    output = function() private$result
  ),
  private = list(
    result = NULL
  )
)

NewFusion <- function(source) Fusion$new(source)
