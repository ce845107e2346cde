/*
 * A canvas rectangle that starts at one point and is widened to bound a zone outline.
 */
package floormap.overlay

import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil

data class Box(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    constructor(canvasCoordinate: IndoorsSurfaceOverlayUtil.CanvasCoordinate) :
        this(canvasCoordinate.x, canvasCoordinate.y, canvasCoordinate.x, canvasCoordinate.y)
}
