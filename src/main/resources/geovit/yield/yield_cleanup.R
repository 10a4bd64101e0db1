# Yield cleanup: each value is moved back along the track (the positions ordered by time) to where the machine was
# delay seconds before it was recorded, then the reason each point is removed (NA when kept) is given: "delay" (no
# position that early), "border" (outside the border shrunk by half the swath width) or "trim" (among the share trim
# of extreme yields, half at each end).
yield_cleanup <- function(data, border, delay, swath_width, trim) {
  xy <- sp::coordinates(data)[, 1:2, drop = FALSE]
  at <- data$time - delay
  moved <- cbind(stats::approx(data$time, xy[, 1], xout = at, ties = mean)$y,
                 stats::approx(data$time, xy[, 2], xout = at, ties = mean)$y)
  late <- is.na(moved[, 1])
  moved[late, ] <- xy[late, ]
  data <- geovit_move(data, moved)
  reason <- geovit_flag(rep(NA_character_, length(data)), late, "delay")
  reason <- geovit_flag(reason, !geovit_inside_border(data, border, swath_width), "border")
  limits <- stats::quantile(data$yield[is.na(reason)], c(trim / 2, 1 - trim / 2), na.rm = TRUE, names = FALSE)
  reason <- geovit_flag(reason, data$yield < limits[1] | data$yield > limits[2], "trim")
  list(data = data, reason = reason)
}
