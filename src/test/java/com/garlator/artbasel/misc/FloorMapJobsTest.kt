package com.garlator.artbasel.misc

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.app.JobIntentService
import com.garlator.artbasel.account.AccountSteps
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.AsapDeltaUpdateService
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import com.garlator.artbasel.feature.onlinecatalog.CatalogActivity
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.intents.AsapDeltaUpdateIntent
import com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListActivity
import com.mch.artbasel.R
import com.norlavik.surface.library.IndoorsSurface
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The indoor floor map, on the stand-ins of the SDK's service (the building, floors and booth
 * zones) and native half (no tiles or positioning). The map settings come from the delta update. A booth
 * tapped on the map shows its card in FavouriteJobsTest, whose star is on that card.
 */
@RunWith(RobolectricTestRunner::class)
class FloorMapJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A returning user who allowed location, after the first screen's delta update stored the map settings. */
    private fun start() = StartExample.launchMain().also {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        runDeltaUpdate()
    }

    @Test
    fun theFloorPlanTileShowsTheFloorsAndAFoundGallerysBooth() {
        StartExample.tapText(start().window.decorView, "Floor plan")
        val screen = StartExample.follow(FloorMapActivity::class.java)
        assertTrue(firstOf(IndoorsSurface::class.java, screen.window.decorView)!!.isShown)
        // The building the map settings name (70), from the SDK's service: its floors are the tabs
        assertEquals(listOf("Hall 1", "Hall 2"), StartExample.visibleTexts(screen.findViewById(R.id.tablayout_floor_selector)))

        StartExample.tap(screen.findViewById(androidx.appcompat.R.id.search_button))
        screen.findViewById<SearchView>(R.id.map_search_galleries).setQuery("sud", false)
        StartExample.idle(3)
        val found = StartExample.visibleTexts(screen.window.decorView)
        assertTrue(found.toString(), "Studio Sud" in found && "Galerie Nord" !in found)

        // A found gallery is shown on the map: the card shows its booth
        StartExample.tapText(screen.window.decorView, "Studio Sud")
        StartExample.idle(1)
        assertFalse(screen.findViewById<View>(R.id.map_search_container).isShown)
        assertEquals(listOf("H1 A03"), StartExample.textsWithId(screen.window.decorView, R.id.textview_title_quick_menu))
    }

    @Test
    fun anArtworksBoothRowShowsItsBoothOnTheMap() {
        StartExample.tapText(start().window.decorView, "Artworks")
        val list = StartExample.follow(ArtworksListActivity::class.java)
        StartExample.tapText(list.window.decorView, "Mira Kell")
        val artwork = StartExample.follow(CatalogDetailOnlineActivity::class.java)
        StartExample.tap(artwork.findViewById(R.id.artwork_booths))
        val screen = StartExample.follow(FloorMapActivity::class.java)
        // booth H2 B12 is Galerie Nord's (the backend's booths of the show)
        assertEquals(listOf("H2 B12"), StartExample.textsWithId(screen.window.decorView, R.id.textview_title_quick_menu))
    }

    @Test
    fun aGallerysBoothShowsItOnTheMap() {
        start()
        AccountSteps.follow("https://www.fair.example/galleries?showId=1")
        val galleries = StartExample.follow(CatalogActivity::class.java)
        StartExample.tapText(galleries.window.decorView, "Studio Sud")
        val gallery = StartExample.follow(CatalogDetailOnlineActivity::class.java)
        StartExample.tapText(gallery.window.decorView, "Hall 1 | Booth H1 A03 | Feature")
        val screen = StartExample.follow(FloorMapActivity::class.java)
        assertEquals(listOf("H1 A03"), StartExample.textsWithId(screen.window.decorView, R.id.textview_title_quick_menu))
    }

    @Test
    fun theMapWaitsForLocationAndShowsOnceTheUserAllowsIt() {
        val main = StartExample.launchMain()
        runDeltaUpdate()
        StartExample.tapText(main.window.decorView, "Floor plan")
        val screen = StartExample.follow(FloorMapActivity::class.java)
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("tag-container"))

        // The system's prompt: the user allows
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        StartExample.idle(2)
        assertTrue(firstOf(IndoorsSurface::class.java, screen.window.decorView)!!.isShown)
    }

    /** A sideways drag that starts on a booth pans the map; it is no tap, so no card opens. */
    @Test
    fun aSidewaysDragOverABoothOpensNoCard() {
        StartExample.tapText(start().window.decorView, "Floor plan")
        val screen = StartExample.follow(FloorMapActivity::class.java)
        val card = StartExample.textsWithId(screen.window.decorView, R.id.textview_title_quick_menu)
        // from inside booth H1 A03 (6-14 m by 4-10 m on Hall 1), 40 px to the right
        tapOnMap(screen, 7000, 7000, dragX = 40f)
        assertEquals(card, StartExample.textsWithId(screen.window.decorView, R.id.textview_title_quick_menu))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        private fun <T : View> firstOf(type: Class<T>, root: View): T? = when {
            type.isInstance(root) -> type.cast(root)
            root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOf(type, root.getChildAt(it)) }
            else -> null
        }

        /** A tap on the map at a point of the shown floor, given in millimetres, as the surface draws it; with [dragX], a drag that many pixels sideways from there. */
        fun tapOnMap(screen: FloorMapActivity, xMm: Int, yMm: Int, dragX: Float = 0f) {
            val surface = firstOf(IndoorsSurface::class.java, screen.window.decorView)!!
            val state = surface.surfaceState
            val x = xMm / state.currentTiles.mmPerPixel.toFloat() * state.mapZoomFactor + state.mapX
            val y = yMm / state.currentTiles.mmPerPixel.toFloat() * state.mapZoomFactor + state.mapY
            val at = IntArray(2).also { surface.getLocationInWindow(it) }
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dragX, MotionEvent.ACTION_UP to dragX).forEach { (action, dx) ->
                surface.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, at[0] + x + dx, at[1] + y, 0))
            }
            StartExample.idle(1)
        }

        /** The job scheduler hands the first screen's enqueued delta update to its service. */
        fun runDeltaUpdate() {
            val app = RuntimeEnvironment.getApplication()
            checkNotNull(app.getSystemService(JobScheduler::class.java).getPendingJob(100))
            val service = Robolectric.buildService(AsapDeltaUpdateService::class.java).create().get()
            JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, AsapDeltaUpdateIntent(app))
            StartExample.idle(2)
            app.getSystemService(JobScheduler::class.java).cancel(100)
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
