# An interpolation: its cell size (grid) and its method (an InverseDistance or a Kriging).
Interpolation <- setRefClass("Interpolation",
  fields = list(grid = "numeric", method = "ANY"),
  methods = list(
    # datas: SpatialPointsDataFrame; attribute: the column name; contour: SpatialPolygons. Returns an InterpolationResult.
    computeInterpolation = function(datas, attribute, contour) {
      # The points with a value: the method's parameters (an automatic variogram fit) and the grid use the same ones.
      datas <- datas[!is.na(datas[[attribute]]), ]
      points <- coordinates(datas)[, 1:2, drop = FALSE]
      values <- datas[[attribute]]
      do.call(welnoren_interpolation_grid, c(list(points, values, contour, grid), method$parameters(points, values)))
    }
  ))
