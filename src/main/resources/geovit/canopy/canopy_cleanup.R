# Unit vectors of the direction of travel at each point of a track (rows in travel order), from its neighbours.
geovit_heading <- function(xy) {
  n <- nrow(xy)
  if (n < 2) return(matrix(0, n, 2))
  step <- xy[c(2:n, n), , drop = FALSE] - xy[c(1, 1:(n - 1)), , drop = FALSE]
  length <- sqrt(rowSums(step^2))
  step / ifelse(length > 0, length, 1)
}

# The points with their coordinates replaced by xy.
geovit_move <- function(points, xy) {
  points@coords[, 1:2] <- xy
  points@bbox[1:2, ] <- t(apply(xy, 2, range))
  points
}

# TRUE for the points inside the border, at least half a swath width from its edge (all TRUE without a border).
geovit_inside_border <- function(points, border, swath_width = 0) {
  if (is.null(border)) return(rep(TRUE, length(points)))
  area <- sf::st_union(sf::st_as_sfc(border))
  if (isTRUE(swath_width > 0)) area <- sf::st_buffer(area, -swath_width / 2)
  points <- sf::st_as_sfc(as(points, "SpatialPoints"))
  if (is.na(sf::st_crs(points)) || is.na(sf::st_crs(area))) sf::st_crs(points) <- sf::st_crs(area)
  else area <- sf::st_transform(area, sf::st_crs(points))
  lengths(sf::st_intersects(points, area)) > 0
}

# Sets reason to why where it is still NA (kept) and bad is TRUE or NA.
geovit_flag <- function(reason, bad, why) {
  reason[is.na(reason) & (is.na(bad) | bad)] <- why
  reason
}

# Writes a table to a new CSV file in the session's temporary directory and returns its path.
geovit_write_table <- function(table, name) {
  file <- tempfile(paste0(name, "_"), fileext = ".csv")
  utils::write.csv(table, file, row.names = FALSE)
  file
}

# Canopy cleanup: moves each point by sensor_offset along the direction of travel, then gives the reason each point
# is removed (NA when kept): "border" (outside the border shrunk by half the swath width), "ndvi" (outside ndvi_range)
# or "speed" (above speed_range, the highest speed kept).
canopy_cleanup <- function(data, border, ndvi_range, sensor_offset, speed_range, swath_width) {
  xy <- sp::coordinates(data)[, 1:2, drop = FALSE]
  data <- geovit_move(data, xy + sensor_offset * geovit_heading(xy))
  reason <- geovit_flag(rep(NA_character_, length(data)), !geovit_inside_border(data, border, swath_width), "border")
  reason <- geovit_flag(reason, data$ndvi < ndvi_range[["min"]] | data$ndvi > ndvi_range[["max"]], "ndvi")
  reason <- geovit_flag(reason, data$speed > speed_range, "speed")
  list(data = data, reason = reason)
}
