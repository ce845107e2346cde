package floormap.overlay

/**
 * The outline of a highlighted booth's zone on the floor map: stroke width in pixels and colour.
 */
data class FrameDecoration(val strokeWidth: Float, val color: Int)
