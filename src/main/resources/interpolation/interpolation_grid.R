# Interpolated grids: cell centres over the bounding box of a contour, row-major with x fastest, row 0 the southern row,
# values NA outside the contour. The S4 result is also the positional list (rows, columns, grid, x, y, values).
setClass("InterpolationResult", contains = "list",
         representation(nrow = "integer", ncol = "integer", grid = "numeric", xs = "numeric", ys = "numeric", values = "numeric"))

InterpolationResult <- function(nrow, ncol, grid, xs, ys, values) {
  new("InterpolationResult", list(rows = nrow, columns = ncol, grid = grid, x = xs, y = ys, values = values),
      nrow = nrow, ncol = ncol, grid = grid, xs = xs, ys = ys, values = values)
}

# Interpolates values at points (a two-column matrix) inside contour (SpatialPolygons) on a grid of cellsize.
# Ordinary kriging when model (a gstat vgm) is given, inverse distance weighting with power idp otherwise.
welnoren_interpolation_grid <- function(points, values, contour, cellsize, model = NULL, nmin = 0, nmax = Inf,
                                        maxdist = Inf, idp = 2) {
  box <- bbox(contour)
  ncol <- max(1L, as.integer(ceiling((box[1, 2] - box[1, 1]) / cellsize)))
  nrow <- max(1L, as.integer(ceiling((box[2, 2] - box[2, 1]) / cellsize)))
  cells <- expand.grid(x = box[1, 1] + (seq_len(ncol) - 0.5) * cellsize, y = box[2, 1] + (seq_len(nrow) - 0.5) * cellsize)
  inside <- !is.na(over(SpatialPoints(cells, proj4string = contour@proj4string), as(contour, "SpatialPolygons")))
  result <- rep(NA_real_, nrow(cells))
  if (any(inside)) {
    known <- data.frame(x = points[, 1], y = points[, 2], value = as.numeric(values))
    known <- known[!is.na(known$value), ]
    g <- gstat::gstat(formula = value ~ 1, locations = ~ x + y, data = known, model = model, nmin = nmin, nmax = nmax,
                      maxdist = maxdist, set = list(idp = idp))
    result[inside] <- predict(g, newdata = cells[inside, ], debug.level = 0)$var1.pred
  }
  InterpolationResult(nrow, ncol, as.numeric(cellsize), as.numeric(cells$x), as.numeric(cells$y), result)
}

# Called from Java with the point coordinates, their values and the closed ring of the envelope as numeric vectors.
welnoren_interpolation <- function(x, y, data, contour_x, contour_y, cellsize, model = NULL, nmin = 0, nmax = Inf,
                                   maxdist = Inf, idp = 2) {
  contour <- SpatialPolygons(list(Polygons(list(Polygon(cbind(contour_x, contour_y))), ID = "1")))
  welnoren_interpolation_grid(cbind(x, y), data, contour, cellsize, model = model, nmin = nmin, nmax = nmax,
                              maxdist = maxdist, idp = idp)
}
