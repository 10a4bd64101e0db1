# Yield monitor file: x, y, yield, time (seconds).
read_yield_data <- function(file) geovit_read_points(file, c("yield", "time"))
