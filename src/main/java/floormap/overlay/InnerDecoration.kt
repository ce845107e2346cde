package floormap.overlay

/**
 * The fill of a highlighted booth's zone on the floor map.
 */
data class InnerDecoration(val color: Int)
