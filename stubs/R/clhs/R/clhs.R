# Stand-in for the clhs package (own code written from the project's callers): conditioned Latin hypercube sampling
# by simulated annealing, holding only the function the project's scripts call.

# Chooses size rows of x (a data frame or matrix of numeric columns) so that, for every column, each of the size
# strata between the column's quantiles holds one chosen row.
# Starts from a random choice and, iter times, swaps a chosen row for an unchosen one: a swap that lowers the
# objective is kept, a worse one with probability exp(-increase / temp); temp, 1 at first, is multiplied by 0.95
# every 10 swaps. Gives the indices of the chosen rows.
clhs <- function(x, size, iter = 10000) {
  x <- as.matrix(as.data.frame(x))
  n <- nrow(x)
  if (size > n) stop("size is larger than the number of rows of x")
  if (size == n) return(seq_len(n))
  strata <- apply(x, 2, function(column) {
    breaks <- unique(stats::quantile(column, seq(0, 1, length.out = size + 1), na.rm = TRUE, names = FALSE))
    findInterval(column, breaks, rightmost.closed = TRUE, all.inside = TRUE)
  })
  strata <- matrix(strata, nrow = n)
  objective <- function(chosen) {
    counts <- apply(strata[chosen, , drop = FALSE], 2, tabulate, nbins = size)
    sum(abs(counts - 1))
  }
  chosen <- sample.int(n, size)
  current <- objective(chosen)
  temp <- 1
  for (i in seq_len(iter)) {
    if (current == 0) break
    candidate <- chosen
    pool <- setdiff(seq_len(n), chosen)
    candidate[sample.int(size, 1)] <- pool[sample.int(length(pool), 1)]
    value <- objective(candidate)
    if (value <= current || stats::runif(1) < exp((current - value) / temp)) {
      chosen <- candidate
      current <- value
    }
    if (i %% 10 == 0) temp <- temp * 0.95
  }
  chosen
}
