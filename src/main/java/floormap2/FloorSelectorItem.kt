package floormap2

/** A floor as the floor selector shows it: its name. */
typealias FloorSelectorItem = String
