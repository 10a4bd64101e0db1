# Cleanup of the data of a parent process (canopy or yield): cleanup() splits its points into trimmed_data_frame
# (kept) and removed_data_frame (with a reason column) and writes summary_file, a CSV of reason,count ("kept" first).
# Subclasses give private$data() (the parent's points), private$clean(data) (list of the moved points and the reason
# each is removed, NA when kept), private$reasons and private$name.
cleanup_process <- R6::R6Class("cleanup_process",
  public = list(
    parent = NULL,
    trimmed_data_frame = NULL,
    removed_data_frame = NULL,
    summary_file = NULL,
    initialize = function(parent) {
      self$parent <- parent
    },
    cleanup = function() {
      data <- private$data()
      if (is.null(data)) stop(sprintf("no %s data to clean up", private$name))
      result <- private$clean(data)
      kept <- is.na(result$reason)
      self$trimmed_data_frame <- if (any(kept)) result$data[kept, ]
      self$removed_data_frame <- if (!all(kept)) {
        removed <- result$data[!kept, ]
        removed$reason <- result$reason[!kept]
        removed
      }
      counts <- table(factor(result$reason[!kept], levels = private$reasons))
      self$summary_file <- geovit_write_table(
        data.frame(reason = c("kept", private$reasons), count = c(sum(kept), as.vector(counts))),
        paste0(private$name, "_cleanup"))
      invisible(self)
    },
    release = function() {
      self$trimmed_data_frame <- NULL
      self$removed_data_frame <- NULL
      self$summary_file <- NULL
      invisible(self)
    }
  )
)
