# Opportunity of managing a field by zones: threshold used, mean attribute value of the high zone A and the low zone B,
# index (share of the field the machine can treat as zoned), error (share it treats as the wrong zone) and map
# (the zones as a SpatialPolygonsDataFrame with the columns zone and value).
setClass("OpportunityResult", representation(threshold = "numeric", index = "numeric", error = "numeric",
                                             siteA = "numeric", siteB = "numeric", map = "ANY"))

# Turns a SpatialPoints* or SpatialPolygons* object by angle degrees counterclockwise about center, keeping its data,
# ids and CRS.
welnoren_rotate <- function(spatial, angle, center) {
  a <- angle * pi / 180
  turn <- function(coords) {
    moved <- sweep(coords[, 1:2, drop = FALSE], 2, center)
    sweep(moved %*% matrix(c(cos(a), -sin(a), sin(a), cos(a)), 2, 2), 2, center, "+")
  }
  if (is(spatial, "SpatialPoints")) {
    spatial@coords[, 1:2] <- turn(spatial@coords)
    spatial@bbox[1:2, ] <- t(apply(spatial@coords[, 1:2, drop = FALSE], 2, range))
    return(spatial)
  }
  rotated <- SpatialPolygons(lapply(spatial@polygons, function(polygons) {
    Polygons(lapply(polygons@Polygons, function(polygon) Polygon(turn(polygon@coords), hole = polygon@hole)),
             ID = polygons@ID)
  }), proj4string = spatial@proj4string)
  if (is(spatial, "SpatialPolygonsDataFrame")) SpatialPolygonsDataFrame(rotated, spatial@data, match.ID = FALSE) else rotated
}

# Convex hull of points as a SpatialPolygons in their CRS.
welnoren_points_hull <- function(points) {
  coords <- coordinates(points)[, 1:2, drop = FALSE]
  hull <- coords[chull(coords), , drop = FALSE]
  SpatialPolygons(list(Polygons(list(Polygon(rbind(hull, hull[1, ]))), ID = "1")), proj4string = points@proj4string)
}

# The cells of an InterpolationResult where zone is TRUE, merged into one geometry.
welnoren_zone_geometry <- function(interpolationResult, zone) {
  half <- interpolationResult@grid / 2
  cells <- lapply(which(zone), function(i) {
    x <- interpolationResult@xs[i] + c(-half, half, half, -half, -half)
    y <- interpolationResult@ys[i] + c(-half, -half, half, half, -half)
    sf::st_polygon(list(cbind(x, y)))
  })
  sf::st_union(sf::st_sfc(cells))
}

# Splits the interpolated attribute at threshold (or, without one, at the percentage of the values; the median
# without either) and opens each zone with the machine footprint, the rows of the grid following its travel.
welnoren_opportunity <- function(interpolationResult, machine, threshold = NULL, percentage = NULL, crs = CRS(NA_character_)) {
  values <- interpolationResult@values
  inside <- !is.na(values)
  if (is.null(threshold)) {
    threshold <- unname(quantile(values[inside], if (is.null(percentage)) 0.5 else percentage / 100))
  }
  a <- inside & values >= threshold
  b <- inside & values < threshold
  footprint <- footprintMachine(machine)
  kern <- matrix(1, max(1, ceiling(footprint[2] / interpolationResult@grid)),
                 max(1, ceiling(footprint[1] / interpolationResult@grid)))
  # Images have x as first dimension; outside the field any zone may be treated.
  image <- function(zone) matrix(as.numeric(zone | !inside), nrow = interpolationResult@ncol)
  openA <- as.vector(opening(image(a), kern) > 0) & a
  openB <- as.vector(opening(image(b), kern) > 0) & b
  cells <- sum(inside)
  zones <- Filter(function(z) any(z$cells), list(list(id = "A", cells = a), list(id = "B", cells = b)))
  geometry <- do.call(c, lapply(zones, function(z) welnoren_zone_geometry(interpolationResult, z$cells)))
  data <- data.frame(zone = vapply(zones, `[[`, "", "id"),
                     value = vapply(zones, function(z) mean(values[z$cells]), numeric(1)), stringsAsFactors = FALSE)
  map <- as(sf::st_sf(data, geometry = geometry), "Spatial")
  map <- spChFIDs(map, data$zone)
  map@proj4string <- crs
  new("OpportunityResult", threshold = threshold, index = (sum(openA) + sum(openB)) / cells,
      error = min(sum(a & !openA), sum(b & !openB)) / cells,
      siteA = if (any(a)) mean(values[a]) else NA_real_, siteB = if (any(b)) mean(values[b]) else NA_real_, map = map)
}
