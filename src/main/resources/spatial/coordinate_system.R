# TRUE when two sp CRS objects denote the same coordinate system (two missing ones are identical).
identical_coordinate_system <- function(lhs, rhs) {
  isTRUE(sf::st_crs(lhs) == sf::st_crs(rhs))
}
