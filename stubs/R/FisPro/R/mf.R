# Stand-in for the FisPro package (membership functions): own code written from the project's callers.
# A membership function keeps its parameters and gives the degree (0 to 1) of each value of x.
Mf <- R6::R6Class("Mf",
  public = list(
    type = NULL,
    params = NULL,
    initialize = function(type, params) {
      self$type <- type
      self$params <- as.numeric(params)
    },
    degree = function(x) {
      p <- switch(self$type,
        Trapezoidal = self$params,
        Triangular = self$params[c(1, 2, 2, 3)],
        TrapezoidalInf = c(-Inf, -Inf, self$params),
        TrapezoidalSup = c(self$params, Inf, Inf))
      up <- if (p[2] > p[1]) (x - p[1]) / (p[2] - p[1]) else as.numeric(x >= p[1])
      down <- if (p[4] > p[3]) (p[4] - x) / (p[4] - p[3]) else as.numeric(x <= p[4])
      pmax(0, pmin(1, up, down))
    }
  )
)

# Rises from a to 1 at b, stays 1 up to c, falls to 0 at d.
NewMfTrapezoidal <- function(a, b, c, d) Mf$new("Trapezoidal", c(a, b, c, d))

# Rises from a to 1 at b, falls to 0 at c.
NewMfTriangular <- function(a, b, c) Mf$new("Triangular", c(a, b, c))

# 1 up to a, falls to 0 at b.
NewMfTrapezoidalInf <- function(a, b) Mf$new("TrapezoidalInf", c(a, b))

# 0 up to a, rises to 1 at b.
NewMfTrapezoidalSup <- function(a, b) Mf$new("TrapezoidalSup", c(a, b))
