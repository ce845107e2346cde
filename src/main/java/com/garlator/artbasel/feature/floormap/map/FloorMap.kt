/*
 * Wraps an indoor-map surface fragment from an external library and highlights exhibition booths
 * on it through a BoothOverlay. The calls must come in order. First, Builder sets the context,
 * lifecycle and listener. Next, createMap builds the surface and overlay, and attach adds the
 * surface to a host fragment and registers this object on the lifecycle. After that, showBooths,
 * showBooth, setFloor2 and refresh redraw the surface. When the lifecycle reaches ON_DESTROY,
 * destroy cancels any building download, unregisters the object and clears its disposables.
 */
package com.garlator.artbasel.feature.floormap.map

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.norlavik.library.IndoorsFactory
import com.norlavik.library.IndoorsLocationListener
import com.norlavik.library.callbacks.LoadingBuildingStatus
import com.norlavik.library.model.Building
import com.norlavik.library.model.Floor
import com.norlavik.library.model.Zone
import com.norlavik.locator.ContextType
import com.norlavik.shared.Coordinate
import com.norlavik.surface.library.IndoorsSurface
import com.norlavik.surface.library.IndoorsSurfaceFactory
import com.norlavik.surface.library.IndoorsSurfaceFragment
import com.garlator.artbasel.feature.floormap.model.ZoneBooth
import com.garlator.artbasel.extensions.DrawableUtils
import com.garlator.artbasel.extensions.FragmentArgs
import com.garlator.artbasel.extensions.NetworkUtils
import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.util.DelayUtil
import app.widgets.DisposableBag
import com.garlator.artbasel.view.overlay.BorderStyle
import com.garlator.artbasel.view.overlay.FillStyle
import floormap.overlay.BoothOverlay
import com.mch.artbasel.R
import timber.log.Timber

class FloorMap private constructor() : LifecycleObserver {

    /**
     * The same listener is passed to the library as its user-interaction listener in createMap and
     * registered for surface clicks in attach. destroy sets it to null.
     */
    private var listener: FloorMapView? = null
    /**
     * Assigned only in createMap. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var surfaceFragment: IndoorsSurfaceFragment
    /**
     * Stays null until createMap runs, and the methods that use it through ?. silently skip their
     * overlay work until then.
     */
    private var overlay: BoothOverlay? = null
    private lateinit var context: Context
    private lateinit var lifecycle: Lifecycle
    private val disposables: DisposableBag = DisposableBag()

    /**
     * Scrolls to the zone at once, then lets the overlay schedule a zoom. After 300 ms the zoom
     * centres on the view's middle using the overlay's zoom factor. For a 1080x1920 view, that is
     * the point (540, 960). With no overlay, only the scroll happens.
     */
    private fun zoomToZone(zone: Zone) {
        val surface = surfaceFragment.indoorsSurface
        surface.scrollToZone(zone)
        overlay?.let {
            it.schedule {
                // zoom on the centre of the map view after a short delay
                DelayUtil.delay(300L) {
                    val view = surfaceFragment.view
                    // The view is null once the surface fragment's view has been destroyed during
                    // the delay, and in that case the zoom is skipped.
                    if (view != null) {
                        surface.zoomToPosition(
                            view.measuredWidth / 2f,
                            view.measuredHeight / 2f,
                            it.zoomFactor()
                        )
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // An exception from cancelling is logged and swallowed, so the unregistering and release
        // below still run.
        try {
            IndoorsFactory.getInstance().cancelBuildingDownload()
        } catch (e: Exception) {
            Timber.i(e)
        }
        lifecycle.removeObserver(this)
        listener = null
        release()
    }


    fun attach(host: Fragment) {
        // Registering here is what lets destroy run on the host's ON_DESTROY. The lifecycle must
        // already be set through the Builder.
        lifecycle.addObserver(this)

        listener?.let { surfaceFragment.registerOnSurfaceClickListener(it) }

        // The lambda hands over the surface built by createMap, so createMap must run first.
        FragmentArgs.addFragment(host, R.id.indoor_map_container, SURFACE_TAG) {
            surfaceFragment
        }
    }

    fun refresh() {
        surfaceFragment.updateSurface()
        overlay?.setSelectedBooth("")
    }

    fun detach(host: Fragment) {
        FragmentArgs.removeFragment(host, SURFACE_TAG)
    }

    /**
     * The booth is selected and the surface redrawn before the zoom, so the highlight shows while
     * the map moves.
     */
    fun showBooth(zoneBooth: ZoneBooth) {
        overlay?.setSelectedBooth(zoneBooth.booth.name)
        surfaceFragment.updateSurface()
        zoomToZone(zoneBooth.zone)
    }

    fun showBooths(booths: Map<String, ZoneBooth>) {
        // When there is no overlay, nothing happens, not even a redraw.
        overlay?.apply {
            setBooths(booths)
            surfaceFragment.updateSurface()
        }
    }

    fun setFloor2(floor: Floor) {
        surfaceFragment.surfaceState.setFloor(floor)
        // The minimum zoom for overview mode is recomputed for the new floor before redrawing.
        surfaceFragment.surfaceState.determineMinimumZoomFactorOverviewMode()
        surfaceFragment.updateSurface()
    }

    fun createMap(settings: JMapSettings): IndoorsSurfaceFragment {
        val surfaceBuilder = IndoorsSurfaceFactory.Builder()

        val indoorsFactoryBuilder = IndoorsFactory.Builder()
        indoorsFactoryBuilder.setContext(context)
        indoorsFactoryBuilder.setApiKey(settings.apiKey)
        indoorsFactoryBuilder.setBuildingId(settings.buildingId)
        indoorsFactoryBuilder.setUserInteractionListener(listener)
        surfaceBuilder.setIndoorsBuilder(indoorsFactoryBuilder)

        val surface = surfaceBuilder.build()

        // The favourite icon, tinted black, becomes the bitmap the booth overlay draws. The cast
        // requires a non-null bitmap drawable.
        val d = context.getDrawable(R.drawable.ic_detail_favorite_full)
        val drawable = d?.let {
            DrawableUtils.tint(
                it,
                R.color.MCH_Black
            )
        } as BitmapDrawable

        // The fill is transparent, so booths are marked only by a grey border whose width comes
        // from a dimension resource.
        val fillStyle = FillStyle(NetworkUtils.getColor(context, android.R.color.transparent))
        val borderStyle = BorderStyle(
            NetworkUtils.getDimension(context, R.dimen.margin_1dp), NetworkUtils.getColor(
                context,
                R.color.MCH_Grey_500
            )
        )

        overlay = BoothOverlay(
            fillStyle,
            borderStyle,
            drawable.bitmap
        )

        // The overlay is added to the surface before the surface is stored, so every later redraw
        // includes it.
        overlay?.let { surface.addOverlay(it) }

        this.surfaceFragment = surface
        return surface
    }


    fun release() {
        disposables.clear()
    }

    /**
     * Creates its FloorMap eagerly, and each setter changes that same instance. Calling build more
     * than once returns the same object. The secondary constructor runs a configuration block on
     * the builder.
     */
    class Builder() {

        private val map: FloorMap = FloorMap()

        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun setContext(context: Context): Builder {
            map.context = context
            return this
        }

        fun setLifecycle(lifecycle: Lifecycle): Builder {
            map.lifecycle = lifecycle
            return this
        }

        fun setListener(listener: FloorMapView): Builder {
            map.listener = listener
            return this
        }

        fun build(): FloorMap {
            return map
        }
    }

    /**
     * Gives empty defaults for the location callbacks, so subclasses override only what they need.
     * Any interface members not implemented here remain abstract for subclasses.
     */
    abstract class FloorMapView : IndoorsLocationListener,
                                  IndoorsSurface.OnSurfaceClickListener {

        override fun buildingLoadingCanceled() {
        }

        override fun loadingBuilding(status: LoadingBuildingStatus?) {
        }

        override fun orientationUpdated(orientation: Float) {
        }

        override fun leftBuilding(building: Building?) {
        }

        override fun positionUpdated(
            coordinate: Coordinate?,
            positionAccuracy: Int
        ) {
        }

        override fun changedFloor(fireLevel: Int, identifier: String) {
        }

        override fun contextUpdated(currentContext: ContextType?) {
        }

        override fun buildingReleased(building: Building?) {
        }

        override fun enteredZones(zones: MutableList<Zone>) {
        }

    }

    private companion object {
        /**
         * attach and detach both use this tag, so detach removes the same fragment that attach
         * added.
         */
        private const val SURFACE_TAG = "indoors_fragment"
    }
}
