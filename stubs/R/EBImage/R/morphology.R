# Stand-in for the EBImage package: mathematical morphology (erode, dilate, opening) of images held as numeric or
# logical matrices, the first dimension being x. Own code written from the project's callers, holding only the
# functions the project's scripts call.
# A structuring element kern is a matrix whose non-zero cells belong to it; its origin is its middle cell
# (for an even size, the cell just past the middle). Pixels beyond the image border are ignored.

# Pixel [i, j] of the result is x[i + di, j + dj], or fill beyond the border.
.shift <- function(x, di, dj, fill) {
  result <- matrix(fill, nrow(x), ncol(x))
  rows <- seq_len(nrow(x)) + di
  cols <- seq_len(ncol(x)) + dj
  keepRows <- rows >= 1 & rows <= nrow(x)
  keepCols <- cols >= 1 & cols <= ncol(x)
  result[keepRows, keepCols] <- x[rows[keepRows], cols[keepCols]]
  result
}

# Combines the shifts of x over the cells of kern with op (pmin for an erosion, pmax for a dilation); sign -1
# reflects the structuring element.
.morphology <- function(x, kern, op, fill, sign) {
  kern <- as.matrix(kern)
  offsets <- which(kern != 0, arr.ind = TRUE)
  origin <- dim(kern) %/% 2 + 1
  values <- matrix(as.numeric(x), nrow(as.matrix(x)))
  result <- Reduce(op, lapply(seq_len(nrow(offsets)), function(k) {
    .shift(values, sign * (offsets[k, 1] - origin[1]), sign * (offsets[k, 2] - origin[2]), fill)
  }))
  result[is.infinite(result)] <- values[is.infinite(result)]
  dim(result) <- dim(x)
  dimnames(result) <- dimnames(x)
  result
}

erode <- function(x, kern) .morphology(x, kern, pmin, Inf, 1)

dilate <- function(x, kern) .morphology(x, kern, pmax, -Inf, -1)

opening <- function(x, kern) dilate(erode(x, kern), kern)
