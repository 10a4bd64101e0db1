# Opportunity index process on the attribute of the source points, interpolated inside contour. The source and the
# contour are turned by rotation degrees about a centre so that the grid rows follow the machine's travel.
OpportunityProcess <- setRefClass("OpportunityProcess",
  fields = list(source = "ANY", attribute = "ANY", interpolation = "ANY", interpolationResult = "ANY", machine = "ANY",
                rotation = "numeric", rotateSource = "ANY", rotateContour = "ANY", contour = "ANY", threshold = "ANY",
                percentage = "ANY", result = "ANY", interpolated = "ANY", made = "ANY"),
  methods = list(
    # Defaults: the convex hull of the source as contour, a default Machine, no rotation.
    initialize = function(...) {
      initFields(source = NULL, attribute = NULL, interpolation = NULL, interpolationResult = NULL,
                 machine = new("Machine"), rotation = 0, rotateSource = NULL, rotateContour = NULL, contour = NULL,
                 threshold = NULL, percentage = NULL, result = NULL, interpolated = NULL, made = NULL)
      callSuper(...)
      if (!is.null(source)) {
        if (is.null(contour)) contour <<- welnoren_points_hull(source)
        if (is.null(rotateSource)) rotateSource <<- source
        if (is.null(rotateContour)) rotateContour <<- contour
      }
      invisible(.self)
    },
    # A turned contour or source that really changes drops the grid and the result made from it.
    computeRotateContour = function(center) {
      turned <- welnoren_rotate(contour, rotation, center)
      if (!isTRUE(all.equal(turned, rotateContour))) interpolationResult <<- result <<- NULL
      rotateContour <<- turned
    },
    computeRotateSource = function(center) {
      turned <- welnoren_rotate(source, rotation, center)
      if (!isTRUE(all.equal(turned, rotateSource))) interpolationResult <<- result <<- NULL
      rotateSource <<- turned
    },
    # interpolated: a copy of the interpolation that made the grid; made: that grid.
    computeInterpolation = function() {
      interpolated <<- interpolation$copy()
      interpolationResult <<- made <<- interpolation$computeInterpolation(datas = rotateSource,
        attribute = getAttributeName(attribute), contour = rotateContour)
    },
    # A grid handed in with setInterpolationResult is used as it is; the process's own follows its interpolation.
    computeOpportunity = function() {
      if (is.null(interpolationResult) ||
          identical(interpolationResult, made) && !isTRUE(all.equal(interpolation, interpolated))) computeInterpolation()
      result <<- welnoren_opportunity(interpolationResult, machine, threshold, percentage, source@proj4string)
    },
    # The zone map turned back into the frame of the source.
    computeResultMap = function(center) {
      if (is.null(result)) computeOpportunity()
      welnoren_rotate(result@map, -rotation, center)
    }
  ))
