# Stand-in for the data.tree package (Node only): own code written from the project's callers.
# A tree node with a name and ordered children (a list named after them). Objects are not locked,
# so callers may add free fields (node$attribute <- 'x').
Node <- R6::R6Class("Node", lock_objects = FALSE,
  public = list(
    name = NULL,
    children = list(),
    initialize = function(name) {
      self$name <- as.character(name)
    },
    AddChildNode = function(child) {
      self$children <- c(self$children, stats::setNames(list(child), child$name))
      invisible(child)
    }
  ),
  active = list(
    isLeaf = function() length(self$children) == 0
  )
)
