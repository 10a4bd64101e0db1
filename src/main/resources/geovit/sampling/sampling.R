# The cells of a sampling source (a raster RasterLayer or an sp SpatialPixelsDataFrame, first layer or column) that
# hold a value, as a SpatialPointsDataFrame with column value; attribute cellsize is the cell side.
geovit_cells <- function(source) {
  if (methods::is(source, "RasterLayer")) {
    cells <- raster::rasterToPoints(source, spatial = TRUE)
    names(cells) <- "value"
    cellsize <- raster::res(source)[1]
  } else if (methods::is(source, "SpatialPixelsDataFrame")) {
    cells <- sp::SpatialPointsDataFrame(sp::coordinates(source), data.frame(value = as.numeric(source@data[[1]])),
                                        proj4string = source@proj4string, match.ID = FALSE)
    cellsize <- source@grid@cellsize[1]
  } else stop("the sampling source must be a RasterLayer or a SpatialPixelsDataFrame")
  cells <- cells[!is.na(cells$value), ]
  attr(cells, "cellsize") <- cellsize
  cells
}

# Chooses sample_size cells of source inside border by conditioned Latin hypercube sampling of their values. Rows run
# along row_orientation (degrees clockwise from north; -1, absent, is north), interrow_distance apart (the cell side
# when absent); a vine is one cell along a row. Cells on the first and last buffer_rows rows, and on the first and
# last buffer_vines cells of each row, are left out, and the sample keeps to at most max_row_sampled rows, spread
# evenly over the plot. Gives a SpatialPointsDataFrame with the cell's value and its row number.
geovit_sample <- function(source, border, interrow_distance, row_orientation, buffer_rows, buffer_vines,
                          max_row_sampled, sample_size) {
  cells <- geovit_with_crs(geovit_cells(source), border)
  step <- attr(cells, "cellsize")
  cells <- cells[geovit_inside_border(cells, border), ]
  angle <- if (row_orientation < 0) 0 else row_orientation * pi / 180
  xy <- sp::coordinates(cells)
  along <- xy[, 1] * sin(angle) + xy[, 2] * cos(angle)
  across <- xy[, 1] * cos(angle) - xy[, 2] * sin(angle)
  spacing <- if (isTRUE(interrow_distance > 0)) interrow_distance else step
  row <- as.integer(round((across - min(across)) / spacing)) + 1L
  tolerance <- step * 1e-6
  keep <- row - min(row) >= buffer_rows & max(row) - row >= buffer_rows &
    along - stats::ave(along, row, FUN = min) >= buffer_vines * step - tolerance &
    stats::ave(along, row, FUN = max) - along >= buffer_vines * step - tolerance
  rows <- sort(unique(row[keep]))
  if (length(rows) > max_row_sampled) rows <- rows[unique(round(seq(1, length(rows), length.out = max_row_sampled)))]
  candidates <- which(keep & row %in% rows)
  if (length(candidates) == 0) stop("no cell left to sample outside the buffers")
  size <- min(sample_size, length(candidates))
  chosen <- candidates[clhs::clhs(data.frame(value = cells$value[candidates]), size = size, iter = 2000)]
  sample <- cells[chosen, ]
  sample$row <- row[chosen]
  sample
}
