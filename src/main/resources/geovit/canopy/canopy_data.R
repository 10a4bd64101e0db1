# Reads a CSV of points (columns x and y, in the plot's projected coordinate system, then the value columns) into
# an sp SpatialPointsDataFrame whose row names (1..n, the feature ids) follow the file's order.
geovit_read_points <- function(file, columns) {
  table <- as.data.frame(data.table::fread(file))
  names(table) <- tolower(names(table))
  missing_columns <- setdiff(c("x", "y", columns), names(table))
  if (length(missing_columns) > 0) stop(sprintf("%s: missing column(s) %s", file, paste(missing_columns, collapse = ", ")))
  data <- data.frame(lapply(table[columns], as.numeric), row.names = seq_len(nrow(table)))
  sp::SpatialPointsDataFrame(as.matrix(table[c("x", "y")]), data, match.ID = FALSE)
}

# The points in the coordinate system of the plot border when they have none of their own.
geovit_with_crs <- function(points, border) {
  if (!is.null(points) && !is.null(border) && is.na(sp::proj4string(points))) points@proj4string <- border@proj4string
  points
}

# Canopy sensor file: x, y, NDVI, speed.
read_canopy_data <- function(file) geovit_read_points(file, c("ndvi", "speed"))
