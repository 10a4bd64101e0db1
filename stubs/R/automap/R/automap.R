# Stand-in for the automap package (automatic variogram fitting and kriging): own code handing on to gstat,
# holding only the functions the project's scripts call.

# Fits each candidate variogram model to the sample variogram of formula on input_data (a Spatial*DataFrame) and
# keeps the one with the smallest weighted sum of squared errors.
autofitVariogram <- function(formula, input_data, model = c("Sph", "Exp", "Gau"), verbose = FALSE, ...) {
  experimental <- gstat::variogram(formula, input_data, ...)
  gamma <- experimental$gamma
  box <- sp::bbox(input_data)
  nugget <- min(gamma)
  psill <- max(max(gamma) - nugget, stats::var(gamma), 1e-10)
  range <- sqrt(sum((box[, 2] - box[, 1])^2)) / 4
  fits <- lapply(model, function(m) {
    start <- gstat::vgm(psill = psill, model = m, range = range, nugget = nugget)
    fit <- tryCatch(suppressWarnings(gstat::fit.variogram(experimental, start)), error = function(e) NULL)
    if (is.null(fit) || isTRUE(attr(fit, "singular")) || any(fit$range < 0) || any(fit$psill < 0)) {
      fit <- start
      attr(fit, "SSErr") <- Inf
    }
    fit
  })
  errors <- vapply(fits, function(fit) attr(fit, "SSErr"), numeric(1))
  best <- which.min(errors)
  if (verbose) print(data.frame(model = model, sserr = errors))
  structure(list(exp_var = experimental, var_model = fits[[best]], sserr = errors[best]),
            class = c("autofitVariogram", "list"))
}

# Ordinary (or universal, after formula) kriging of input_data onto new_data with an automatically fitted
# variogram; without new_data, onto a regular grid of about 5000 cells over the bounding box of input_data.
autoKrige <- function(formula, input_data, new_data, data_variogram = input_data, model = c("Sph", "Exp", "Gau"),
                      remove_duplicates = TRUE, verbose = FALSE, ...) {
  if (remove_duplicates) {
    duplicated <- sp::zerodist(input_data)[, 2]
    if (length(duplicated) > 0) input_data <- input_data[-duplicated, ]
  }
  if (missing(new_data)) {
    new_data <- sp::spsample(input_data, n = 5000, type = "regular", bb = sp::bbox(input_data))
    sp::gridded(new_data) <- TRUE
  }
  fit <- autofitVariogram(formula, data_variogram, model = model, verbose = verbose)
  output <- gstat::krige(formula, input_data, new_data, model = fit$var_model, debug.level = 0, ...)
  structure(list(krige_output = output, exp_var = fit$exp_var, var_model = fit$var_model, sserr = fit$sserr),
            class = c("autoKrige", "list"))
}
