# Interpolation methods, as reference classes edited in place from Java. parameters() gives the arguments of
# welnoren_interpolation_grid for the given points and values.
InverseDistance <- setRefClass("InverseDistance",
  fields = list(weightingPower = "numeric", maxDistance = "numeric"),
  methods = list(
    parameters = function(points, values) list(maxdist = maxDistance, idp = weightingPower)
  ))

# Ordinary kriging with the variogram of fitting (a Fitting); without one the variogram is fitted automatically.
Kriging <- setRefClass("Kriging",
  fields = list(nMin = "numeric", nMax = "numeric", maxDistance = "numeric", fitting = "ANY"),
  methods = list(
    parameters = function(points, values) {
      model <- if (is.null(fitting)) {
        autofitVariogram(value ~ 1, SpatialPointsDataFrame(points, data.frame(value = as.numeric(values))))$var_model
      } else {
        gstat::vgm(psill = fitting@sill, model = fitting@model, range = fitting@a1, nugget = fitting@nugget)
      }
      list(model = model, nmin = nMin, nmax = nMax, maxdist = maxDistance)
    }
  ))
