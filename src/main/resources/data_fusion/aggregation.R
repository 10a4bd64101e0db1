# Aggregation operators (S4, slot weights for WAM and OWA) and the evaluation of a data.tree of
# inputs (fields attribute and mf) and aggregates (field aggreg) on the data of a source.

setClass("AggregWam", representation(weights = "numeric"))
setClass("AggregOwa", representation(weights = "numeric"))
setClass("AggregFis", representation(fis = "ANY", output_index = "numeric"))

NewAggregWam <- function(weights) new("AggregWam", weights = as.numeric(weights))
NewAggregOwa <- function(weights) new("AggregOwa", weights = as.numeric(weights))
NewAggregFis <- function(fis, output_index) new("AggregFis", fis = fis, output_index = as.numeric(output_index))

# degrees: one row per feature, one column per child (in child order); gives one degree per feature
setGeneric("aggreg_degrees", function(aggreg, degrees) standardGeneric("aggreg_degrees"))
setMethod("aggreg_degrees", "AggregWam", function(aggreg, degrees) {
  drop(degrees %*% aggreg@weights) / sum(aggreg@weights)
})
setMethod("aggreg_degrees", "AggregOwa", function(aggreg, degrees) {
  drop(sort_degrees(degrees) %*% aggreg@weights) / sum(aggreg@weights)
})
setMethod("aggreg_degrees", "AggregFis", function(aggreg, degrees) {
  aggreg@fis$infer_output(degrees, aggreg@output_index)
})

# each row sorted from the highest degree to the lowest
sort_degrees <- function(degrees) {
  matrix(t(apply(degrees, 1, sort, decreasing = TRUE, na.last = TRUE)), nrow = nrow(degrees))
}

# membership degree of each value (FisPro's degree takes one value)
mf_degrees <- function(mf, x) {
  vapply(as.numeric(x), function(v) if (is.na(v)) NA_real_ else mf$degree(v), numeric(1))
}

# degree of every feature of data under a node, its children evaluated first
node_degrees <- function(node, data) {
  if (node$isLeaf) {
    return(mf_degrees(node$mf, data[[node$attribute]]))
  }
  aggreg_degrees(node$aggreg, variables_degrees(node$children, data))
}

# one column per node of the list
variables_degrees <- function(nodes, data) {
  do.call(cbind, lapply(unname(nodes), node_degrees, data))
}

# the source with the given columns as its data, keeping the feature ids
replace_source_data <- function(source, columns) {
  data <- data.frame(row.names = row.names(source@data))
  data[names(columns)] <- columns
  source@data <- data
  source
}
