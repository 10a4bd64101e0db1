# Cells of side cellsize over the border (or, without one, the points' bounding box) whose centres lie inside it,
# as sp SpatialPixels. Without an interrow distance the cell side is a fiftieth of the longer side of the area.
geovit_grid <- function(points, border, cellsize) {
  box <- sp::bbox(if (is.null(border)) points else border)
  if (!isTRUE(cellsize > 0)) cellsize <- max(box[, 2] - box[, 1]) / 50
  centres <- expand.grid(x = seq(box[1, 1] + cellsize / 2, box[1, 2], by = cellsize),
                         y = seq(box[2, 1] + cellsize / 2, box[2, 2], by = cellsize))
  cells <- sp::SpatialPoints(as.matrix(centres), proj4string = points@proj4string)
  cells <- cells[geovit_inside_border(cells, border)]
  sp::gridded(cells) <- TRUE
  cells
}

# Ordinary kriging (automap) of the column variable of points onto geovit_grid: the autoKrige result, whose
# krige_output is a SpatialPixelsDataFrame with var1.pred, var1.var and var1.stdev.
geovit_interpolate <- function(points, variable, border, cellsize) {
  points <- points[!is.na(points[[variable]]), ]
  automap::autoKrige(stats::as.formula(paste(variable, "~ 1")), points, geovit_grid(points, border, cellsize))
}

# Writes the kriged values (var1.pred) to a new GeoTIFF file in the temporary directory and returns its path.
geovit_write_raster <- function(krige_output, name) {
  file <- tempfile(paste0(name, "_"), fileext = ".tif")
  raster::writeRaster(raster::raster(krige_output["var1.pred"]), file, format = "GTiff")
  file
}

# Summary of a kriging result: points used, cells, cell size, the fitted variogram and the predictions' range.
geovit_interpolation_summary <- function(result, variable, points) {
  model <- result$var_model
  prediction <- result$krige_output$var1.pred
  used <- sum(!is.na(points[[variable]]))
  data.frame(name = c("variable", "points", "cells", "cellsize", "model", "nugget", "psill", "range", "mean", "min", "max"),
             value = c(variable, used, length(prediction), result$krige_output@grid@cellsize[1],
                       as.character(model$model[nrow(model)]), if (nrow(model) > 1) model$psill[1] else 0,
                       model$psill[nrow(model)], model$range[nrow(model)], mean(prediction), min(prediction), max(prediction)))
}
