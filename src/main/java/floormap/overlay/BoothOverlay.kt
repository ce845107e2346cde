/*
 * Draws favourite and highlighted booths as an overlay on an indoor map surface. When paint gets a
 * state with tiles and a floor, the booth map's values go into a reactive pipeline. The pipeline
 * keeps booths on the current floor that are favourites or match highlightedName. ZonePath traces
 * each kept booth's zone into a canvas path and bounding box. It hands these to drawers:
 * OutlineDrawer uses the paints prepared in initialize, and IconDrawer places the favourite
 * bitmap. initialize should run before painting, or innerPaint and framePaint keep their default
 * settings.
 */
package floormap.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import app.widgets.TaskRegistry

import com.norlavik.shared.Coordinate
import com.norlavik.surface.library.DefaultSurfacePainterConfiguration
import com.norlavik.surface.library.IndoorsSurfaceOverlay
import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil
import com.norlavik.surface.library.SurfacePainterConfiguration
import com.norlavik.surface.library.SurfaceState
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.ZoneBooth

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlin.math.max
import kotlin.math.min

class BoothOverlay(
    private val innerDecoration: InnerDecoration,
    private val frameDecoration: FrameDecoration,
    private val favoriteBitmap: Bitmap,
) : IndoorsSurfaceOverlay {

    /**
     * Holds the subscriptions started by schedulePainting; destroy releases them through
     * disposeAll.
     */
    private val disposables = TaskRegistry()

    /**
     * Only the values are painted, and the keys are ignored; a null or empty map skips painting.
     */
    var booths: Map<*, ZoneBooth>? = null
    /**
     * A null or blank name highlights no booth.
     */
    var highlightedName: String? = null
    /**
     * Refreshed on each paint call with a usable state, and stays 0 until then.
     */
    var metersPerPixel: Float = 0f
        private set

    private val innerPaint = Paint()
    private val framePaint = Paint()

    override fun destroy() {
        disposeAll()
    }

    fun disposeAll() = disposables.clear()

    fun addDisposable(disposable: () -> Disposable) = disposables.add(disposable)

    fun addTask(task: String, disposable: () -> Disposable) = disposables.addNamed(task, disposable)

    private fun isHighlighted(booth: FloorMapBooth): Boolean {
        // The local copy lets the null and blank checks smart-cast, because the property is a
        // mutable var.
        val highlightedName = highlightedName
        return highlightedName != null && !highlightedName.isBlank() && booth.name == this.highlightedName
    }

    // The library's default configuration is adjusted; the passed configuration is not used.
    override fun initialize(configuration: SurfacePainterConfiguration?) {
        val defaultConfiguration: SurfacePainterConfiguration = DefaultSurfacePainterConfiguration.getConfiguration()
        val zonePaintInnerPaintConfiguration: SurfacePainterConfiguration.PaintConfiguration =
            defaultConfiguration.zonePaintInnerPaintConfiguration
        zonePaintInnerPaintConfiguration.setColor(innerDecoration.color)
        val zonePaintFramePaintConfiguration: SurfacePainterConfiguration.PaintConfiguration =
            defaultConfiguration.zonePaintFramePaintConfiguration
        zonePaintFramePaintConfiguration.setColor(frameDecoration.color)
        zonePaintFramePaintConfiguration.setStrokeWidth(frameDecoration.strokeWidth)
        // The paints are copied only after both configurations are adjusted, so they pick up the
        // new colours and stroke width.
        zonePaintInnerPaintConfiguration.applyTo(innerPaint)
        zonePaintFramePaintConfiguration.applyTo(framePaint)
    }

    private fun schedulePainting(canvas: Canvas, state: SurfaceState, list: List<ZoneBooth>) {
        // Built from this frame's state, so the coordinates are converted for the canvas being
        // painted now.
        val zonePath = ZonePath(state)
        addTask("painting-task") {
            Observable.fromIterable(list)
                .filter { it.zone.floorLevel == state.currentFloor.level }
                .filter { it.booth.isFavorite || isHighlighted(it.booth) }
                .toList()
                .subscribe { booths, _ ->
                    booths.forEach {
                        // A booth that is both highlighted and a favourite gets the outline first
                        // and the icon second, so the icon lands on top.
                        val drawers = mutableListOf<Drawer>()
                        if (isHighlighted(it.booth)) {
                            drawers.add(Drawer.OutlineDrawer(innerPaint, framePaint))
                        }
                        if (it.booth.isFavorite) {
                            drawers.add(Drawer.IconDrawer(favoriteBitmap))
                        }

                        val outerPaths = it.zone.zonePoints
                        zonePath.drawZone(canvas, outerPaths, drawers)
                    }
                }
        }
    }

    override fun paint(canvas: Canvas, state: SurfaceState?) {
        // Returning early leaves metersPerPixel at its last value.
        if (state == null || state.currentTiles == null || state.currentFloor == null) {
            return
        }

        val booths = booths
        if (!booths.isNullOrEmpty()) {
            schedulePainting(canvas, state, booths.values.toList())
        }

        // Converts millimetres to metres, for example 50 mm per pixel gives 0.05.
        metersPerPixel = (state.currentTiles.mmPerPixel / 1000).toFloat()
    }

    private companion object

    private interface Drawer {
        fun draw(canvas: Canvas, path: Path, box: Box)

        class IconDrawer(private val icon: Bitmap) : Drawer {
            override fun draw(canvas: Canvas, path: Path, box: Box) {
                // The icon's width is used for both offsets, so for a box right of 500 and a 20 px
                // icon, x is 476.
                canvas.drawBitmap(
                    icon,
                    box.right - icon.width * 1.2f,
                    box.bottom - icon.width * 1.2f,
                    null
                )
            }
        }

        class OutlineDrawer(private val innerPaint: Paint, private val framePaint: Paint) : Drawer {
            override fun draw(canvas: Canvas, path: Path, box: Box) {
                // The frame paint goes second, so it is drawn over the inner paint.
                canvas.drawPath(path, innerPaint)
                canvas.drawPath(path, framePaint)
            }
        }
    }

    private class ZonePath(
        private val state: SurfaceState
    ) {
        private fun toCanvasCoordinate(
            coordinate: Coordinate,
            state: SurfaceState
        ): IndoorsSurfaceOverlayUtil.CanvasCoordinate {
            return IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state, coordinate)
        }

        // Traces the zone outline and collects its bounding box for the drawers.
        fun drawZone(
            canvas: Canvas,
            coordinates: List<Coordinate>,
            drawers: List<Drawer>
        ) {
            val path = Path()

            // first() throws if a zone has no points.
            val coordinate = toCanvasCoordinate(coordinates.first(), state)
            var box = Box(coordinate)
            path.moveTo(coordinate.x, coordinate.y)

            coordinates.drop(1).map { toCanvasCoordinate(it, state) }.forEach {
                path.lineTo(it.x, it.y)
                // Widens the box to each new point, for example a box spanning (10,10) to (10,10)
                // plus the point (30,5) gives (10,5) to (30,10).
                box = Box(
                    min(box.left, it.x),
                    min(box.top, it.y),
                    max(box.right, it.x),
                    max(box.bottom, it.y),
                )
            }
            // Closes the path back to the start, so the outline ends where it began.
            path.close()

            // Every drawer receives the same closed path and finished box.
            drawers.forEach {
                it.draw(canvas, path, box)
            }
        }
    }
}
