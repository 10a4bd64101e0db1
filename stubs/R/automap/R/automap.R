# Stand-in for the automap package (automatic variogram fitting and kriging): own code written from the project's
# callers, handing on to gstat, holding only the functions the project's scripts call.

# Fits each candidate variogram model to the sample variogram of formula on input_data (a Spatial*DataFrame) and
# keeps the one with the smallest weighted sum of squared errors.
autofitVariogram <- function(formula, input_data) {
  experimental <- gstat::variogram(formula, input_data)
  gamma <- experimental$gamma
  box <- sp::bbox(input_data)
  nugget <- min(gamma)
  psill <- max(max(gamma) - nugget, stats::var(gamma), 1e-10)
  range <- sqrt(sum((box[, 2] - box[, 1])^2)) / 4
  fits <- lapply(c("Sph", "Exp", "Gau"), function(m) {
    start <- gstat::vgm(psill = psill, model = m, range = range, nugget = nugget)
    fit <- tryCatch(suppressWarnings(gstat::fit.variogram(experimental, start)), error = function(e) NULL)
    if (is.null(fit) || isTRUE(attr(fit, "singular")) || any(fit$range < 0) || any(fit$psill < 0)) {
      fit <- start
      attr(fit, "SSErr") <- Inf
    }
    fit
  })
  errors <- vapply(fits, function(fit) attr(fit, "SSErr"), numeric(1))
  list(var_model = fits[[which.min(errors)]])
}

# Ordinary (or universal, after formula) kriging of input_data onto new_data with an automatically fitted
# variogram, duplicate locations of input_data left out.
autoKrige <- function(formula, input_data, new_data) {
  duplicated <- sp::zerodist(input_data)[, 2]
  if (length(duplicated) > 0) input_data <- input_data[-duplicated, ]
  fit <- autofitVariogram(formula, input_data)
  output <- gstat::krige(formula, input_data, new_data, model = fit$var_model, debug.level = 0)
  list(krige_output = output, var_model = fit$var_model)
}
