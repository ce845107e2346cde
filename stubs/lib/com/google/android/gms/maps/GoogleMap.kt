// Stand-in for play-services-maps' GoogleMap (com.google.android.gms.maps), in place of that AAR: the
// real map needs the Play services app to call back and to draw, which can't be had here. This map
// draws nothing (it is a renderer) but keeps its state: the camera, moved by CameraUpdateFactory's
// updates; the visible region, computed from the camera and the map view's size (Web Mercator, 256 dp
// for the world at zoom 0); the markers added (markers lists them, what a real map would draw). The
// camera-idle listener fires after each move once the view has a size, and a tap on the map view
// reaches the marker-click listener for a marker under it, else the map-click listener.
// Only the members the app calls.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class GoogleMap internal constructor(private val view: MapSurface) {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val keptMarkers = mutableListOf<Marker>()
    private var idleListener: OnCameraIdleListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var idlePending = false

    val uiSettings = UiSettings()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM)
        private set

    var isMyLocationEnabled = false

    /** The markers on the map, in the order they were added. */
    val markers: List<Marker> get() = keptMarkers.toList()

    val projection: Projection get() = Projection(cameraPosition, widthDp(), heightDp())

    /** The device's last known position, once my-location is on. */
    @get:SuppressLint("MissingPermission")
    val myLocation: Location?
        get() = if (!isMyLocationEnabled) null else
            (view.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)

    init {
        view.map = this
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.move(cameraPosition, widthDp(), heightDp(), view.resources.displayMetrics.density).let {
            CameraPosition(it.target, it.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))
        }
        cameraMoved()
    }

    /** Draws nothing, so the animation ends at once; the idle listener fires as after a move. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { keptMarkers += it }

    fun clear() = keptMarkers.clear()

    private fun widthDp() = view.width / view.resources.displayMetrics.density

    private fun heightDp() = view.height / view.resources.displayMetrics.density

    /** One idle call after the moves so far, once the view has a size to show the camera in. */
    private fun cameraMoved() {
        if (idlePending) return
        idlePending = true
        handler.post(::settle)
    }

    private fun settle() {
        if (view.width > 0 && view.height > 0) {
            idlePending = false
            idleListener?.onCameraIdle()
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                if (v.width > 0 && v.height > 0) {
                    v.removeOnLayoutChangeListener(this)
                    handler.post(::settle)
                }
            }
        })
    }

    /** A tap at (x, y) px: the last added marker within a finger's reach of it, else the map itself. */
    internal fun tap(x: Float, y: Float) {
        val density = view.resources.displayMetrics.density
        val projection = projection
        val marker = keptMarkers.lastOrNull { marker ->
            val (mx, my) = projection.toScreen(marker.position)
            hypot(mx * density - x, my * density - y) <= TOUCH_RADIUS_DP * density
        }
        when {
            marker == null -> mapClickListener?.onMapClick(projection.fromScreen(x / density, y / density))
            // Unhandled, the map centres the tapped marker, as the real one does.
            markerClickListener?.onMarkerClick(marker) != true -> animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        }
    }

    companion object {
        internal const val MIN_ZOOM = 2f
        internal const val MAX_ZOOM = 21f
        private const val TOUCH_RADIUS_DP = 24f
    }
}

/** The map's switches; this map draws no controls, so they are only kept. */
class UiSettings internal constructor() {
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
    internal var gesturesEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        gesturesEnabled = enabled
    }
}

/** Turns the camera and the view's size (dp) into the visible region and screen points. */
class Projection internal constructor(private val camera: CameraPosition, private val widthDp: Float, private val heightDp: Float) {

    val visibleRegion: VisibleRegion
        get() {
            val (west, north) = fromScreenWorld(0f, 0f)
            val (east, south) = fromScreenWorld(widthDp, heightDp)
            val lngWest = if (east - west >= 1.0) -180.0 else Mercator.lng(west)
            val lngEast = if (east - west >= 1.0) 180.0 else Mercator.lng(east)
            return VisibleRegion(LatLngBounds(LatLng(Mercator.lat(south), lngWest), LatLng(Mercator.lat(north), lngEast)))
        }

    private fun worldDp() = 256.0 * 2.0.pow(camera.zoom.toDouble())

    /** World coordinates (0..1 across and down) of a point of the view, in dp. */
    private fun fromScreenWorld(x: Float, y: Float): Pair<Double, Double> =
        Pair(Mercator.x(camera.target.longitude) + (x - widthDp / 2) / worldDp(),
            (Mercator.y(camera.target.latitude) + (y - heightDp / 2) / worldDp()).coerceIn(0.0, 1.0))

    internal fun fromScreen(x: Float, y: Float): LatLng = fromScreenWorld(x, y).let { (wx, wy) -> LatLng(Mercator.lat(wy), Mercator.lng(wx)) }

    /** The point of the view (dp) that shows the position, taking the nearer copy of the world. */
    internal fun toScreen(position: LatLng): Pair<Float, Float> {
        var dx = Mercator.x(position.longitude) - Mercator.x(camera.target.longitude)
        if (dx > 0.5) dx -= 1.0 else if (dx < -0.5) dx += 1.0
        val dy = Mercator.y(position.latitude) - Mercator.y(camera.target.latitude)
        return Pair((widthDp / 2 + dx * worldDp()).toFloat(), (heightDp / 2 + dy * worldDp()).toFloat())
    }
}

/** Web Mercator: longitude and latitude to and from world coordinates 0..1. */
internal object Mercator {
    private const val MAX_LAT = 85.05112878

    fun x(lng: Double) = (lng + 180.0) / 360.0

    fun y(lat: Double): Double {
        val s = sin(Math.toRadians(lat.coerceIn(-MAX_LAT, MAX_LAT)))
        return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
    }

    fun lng(x: Double) = x * 360.0 - 180.0

    fun lat(y: Double) = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))
}

/** The map's view: blank, it passes taps to the map. */
internal class MapSurface(context: Context) : FrameLayout(context) {
    var map: GoogleMap? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) map?.tap(event.x, event.y)
        return true
    }
}
