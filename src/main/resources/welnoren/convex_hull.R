# Convex hull of every ring of a SpatialPolygons, as a SpatialPolygons of one feature in the same CRS.
ConvexHull <- function(spatialPolygons) {
  coords <- do.call(rbind, lapply(spatialPolygons@polygons, function(polygons) {
    do.call(rbind, lapply(polygons@Polygons, function(polygon) polygon@coords))
  }))
  # chull gives the hull clockwise, the order of an sp outer ring; the ring is closed on its first point.
  hull <- coords[chull(coords), , drop = FALSE]
  hull <- rbind(hull, hull[1, ])
  SpatialPolygons(list(Polygons(list(Polygon(hull, hole = FALSE)), ID = "1")),
                  proj4string = spatialPolygons@proj4string)
}
