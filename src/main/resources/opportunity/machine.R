# A machine: working width, speed, response time (timeRate) and positioning inaccuracy, in the map units and seconds.
setClass("Machine", representation(width = "numeric", speed = "numeric", timeRate = "numeric", inaccuracy = "numeric"),
         prototype(width = 12, speed = 2, timeRate = 1, inaccuracy = 1))

# The area the machine treats alike: its width widened on both sides by its inaccuracy, and the length it travels
# during its response time plus its inaccuracy.
footprintMachine <- function(machine) {
  c(machine@width + 2 * machine@inaccuracy, machine@speed * machine@timeRate + machine@inaccuracy)
}
