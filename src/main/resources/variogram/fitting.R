# Variogram fitting: model is a gstat vgm code ("Exp", "Gau", "Lin" or "Sph"), sill the partial sill, a1 the range.
setClass("Fitting", representation(model = "character", nugget = "numeric", sill = "numeric", a1 = "numeric"))
