# Attribute descriptors: the name and binding of a data frame column, handed between Java and R.

# binding is the R class of the column: "numeric", "integer" or "character" ("factor" for a LevelAttribute).
setClass("Attribute", representation(name = "character", binding = "character"))

# A factor column also keeps its levels, in R order.
setClass("LevelAttribute", contains = "Attribute", representation(levels = "character"))

Attribute <- function(name, binding) {
  new("Attribute", name = name, binding = binding)
}

LevelAttribute <- function(name, levels) {
  new("LevelAttribute", name = name, binding = "factor", levels = as.character(levels))
}

getAttributeName <- function(attribute) attribute@name

getAttributeBinding <- function(attribute) attribute@binding

getAttributeLevels <- function(attribute) attribute@levels
