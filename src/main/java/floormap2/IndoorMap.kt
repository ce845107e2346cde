/*
 * Wraps an indoor-surface fragment so it can show a building floor with a booth overlay inside a
 * host fragment. A Builder fills in context, lifecycle and listener, and createMapFragment builds
 * the surface and overlay. createMapFragment must run before setFloor, updateBooths, showBooth,
 * refresh or attach, because they read the lateinit map. attach adds the fragment and observes the
 * lifecycle, and ON_DESTROY cancels the building download and drops the listener. Booth data and
 * the highlight live in the overlay, and each change is followed by updateSurface so the surface
 * redraws.
 */
package floormap2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ext.getColorCompat
import app.ext.addFragmentIfAbsent
import app.ext.getDimensionPixelSize
import app.ext.removeFragmentByTag
import app.ext.tintDrawable
import app.log.LogForest
import app.widgets.DelayedRunner
import app.widgets.DisposableBag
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
import com.garlator.artbasel.model.java.JMapSettings
import com.mch.artbasel.R
import floormap.overlay.BoothOverlay
import floormap.overlay.FrameDecoration
import floormap.overlay.InnerDecoration

class IndoorMap private constructor() : LifecycleObserver {
  companion object {
    private const val INDOORS_TAG = "indoors_fragment"
  }

  /**
   * Given to the indoors factory as user-interaction listener and registered in attach as surface
   * click listener; set to null by destroy.
   */
  private var listener: IndoorsListener? = null

  private val resources = DisposableBag()

  private lateinit var context: Context
  private lateinit var lifecycle: Lifecycle
  private lateinit var map: IndoorsSurfaceFragment
  /**
   * Stays null until createMapFragment, so the overlay calls written with ?. do nothing before
   * then.
   */
  private var overlay: BoothOverlay? = null

  class Builder {
    private val indoorMap = IndoorMap()

    constructor()

    /**
     * Lets callers write Builder { setContext(c); setLifecycle(l) }, running the block against
     * this builder.
     */
    constructor(init: (Builder.() -> Unit)) : this() {
      this.init()
    }

    /**
     * Returns the same instance on every call and does not check that context and lifecycle were
     * set; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    fun build(): IndoorMap = indoorMap

    fun setContext(context: Context): Builder {
      indoorMap.context = context
      return this
    }

    fun setLifecycle(owner: Lifecycle): Builder {
      indoorMap.lifecycle = owner
      return this
    }

    fun setListener(listener: IndoorsListener): Builder {
      indoorMap.listener = listener
      return this
    }
  }

  fun createMapFragment(settings: JMapSettings): IndoorsSurfaceFragment {
    val surfaceFactory = IndoorsSurfaceFactory.Builder()

    val indoorsFactory = IndoorsFactory.Builder()
        .apply {
          setContext(this@IndoorMap.context)
          setApiKey(settings.mApiKey)
          setBuildingId(settings.buildingId)
          setUserInteractionListener(listener)
        }
    surfaceFactory.setIndoorsBuilder(indoorsFactory)
    val fragment = surfaceFactory.build()

    val srcDrawable = context.getDrawable(R.drawable.ic_detail_favorite_full)
    // The tinted favourite icon must be a BitmapDrawable, because the overlay takes its raw
    // bitmap.
    val favorite = srcDrawable
        ?.tintDrawable(R.color.MCH_Black) as BitmapDrawable
    val innerColor = context.getColorCompat(android.R.color.transparent)
    val innerDecoration = InnerDecoration(innerColor)

    val frameColor = context.getColorCompat(R.color.MCH_Grey_500)
    // A 1dp dimension turned into pixels gives the frame stroke width, for example 3f on a 3x
    // density screen.
    val frameSize = context.getDimensionPixelSize(R.dimen.margin_1dp).toFloat()
    val frameDecoration = FrameDecoration(frameSize, frameColor)
    overlay = BoothOverlay(innerDecoration, frameDecoration, favorite.bitmap)
    fragment.addOverlay(overlay)

    map = fragment
    return fragment
  }

  fun setFloor(floor: Floor) {
    map.apply {
      surfaceState.setFloor(floor)
      // The minimum zoom is recomputed after each floor change so the overview fits the new floor.
      surfaceState.determineMinimumZoomFactorOverviewMode()
    }
    map.updateSurface()
  }

  /**
   * Replaces the whole booth map at once, keyed by String, then redraws.
   */
  fun updateBooths(booths: Map<String, ZoneBooth>) {
    overlay?.apply {
      this.booths = booths
      map.updateSurface()
    }
  }

  fun showBooth(zoneBooth: ZoneBooth) {
    // The booth is highlighted by name, redrawn, and then scrolled to and zoomed.
    overlay?.highlightedName = zoneBooth.booth.name
    map.updateSurface()

    focusZone(zoneBooth.zone)
  }

  fun clearResources() {
    resources.clear()
  }

  fun detach(host: Fragment) {
    host.removeFragmentByTag(INDOORS_TAG)
  }

  fun refresh() {
    map.updateSurface()
    // The highlight is reset after the redraw, so the reset shows only on the next updateSurface.
    overlay?.highlightedName = ""
  }

  fun attach(host: Fragment) {
    lifecycle.addObserver(this)
    listener?.let { map.registerOnSurfaceClickListener(it) }
    // The tag is shared with detach, and the lambda supplies the existing map fragment instead of
    // a new one.
    host.addFragmentIfAbsent(R.id.indoor_map_container,
        INDOORS_TAG) { map }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    // A failing cancel is only logged, so the observer removal and cleanup below still run.
    try {
      IndoorsFactory.getInstance().cancelBuildingDownload()
    } catch (e: Exception) {
      LogForest.logThrowable(e)
    }
    lifecycle.removeObserver(this)
    listener = null
    clearResources()
  }

  private fun focusZone(zone: Zone) {
    val indoors = map.indoorsSurface

    indoors.scrollToZone(zone)
    overlay?.let { overlay ->
      // After a short delay, zoom to the centre of the map view at the overlay's scale
      overlay.addDisposable {
        DelayedRunner.runDelayed(300) {
          // Skipped when the fragment has no view yet; for a 1080x1920 view the zoom centre is
          // (540, 960).
          map.view?.apply {
            indoors.zoomToPosition(measuredWidth / 2f, measuredHeight / 2f,
                overlay.metersPerPixel)
          }
        }
      }
    }
  }

  /**
   * Empty location callbacks let subclasses override only what they use; the surface-click methods
   * are left to subclasses.
   */
  abstract class IndoorsListener : IndoorsLocationListener,
      IndoorsSurface.OnSurfaceClickListener {
    override fun changedFloor(i: Int, s: String) {}
    override fun contextUpdated(contextType: ContextType?) {}
    override fun loadingBuilding(status: LoadingBuildingStatus?) {}
    override fun buildingReleased(building: Building?) {}
    override fun buildingLoadingCanceled() {}
    override fun enteredZones(list: MutableList<Zone>) {}
    override fun orientationUpdated(orientation: Float) {}
    override fun leftBuilding(building: Building?) {}
    override fun positionUpdated(coordinate: Coordinate?, i: Int) {}
  }
}
