package com.garlator.artbasel.collections

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.app.JobIntentService
import app.main.DrawerPosition
import app.storage.FavoritesDao
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.AsapFavoriteSyncService
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import com.garlator.artbasel.misc.FloorMapJobsTest
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.collections.CollectionActivity
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's favourite, set with the star on the card of the gallery's booth on the
 * floor map (no shown catalogue or room control toggles one: see the README), reaches the server; on this
 * device's next start the sync job (101) that the first screen enqueues brings it back, and My
 * collections shows it in the Favourites collection.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest {

    /** Taps the star at the end of the booth card's title, where it is shown. */
    private fun tapStar(map: FloorMapActivity) {
        val title = map.findViewById<TextView>(R.id.textview_title_quick_menu)
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        val x = at[0] + title.width - title.paddingRight - title.compoundDrawables[2].bounds.width() / 2f
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            title.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, x, at[1] + title.height / 2f, 0))
        }
        StartExample.idle(2)
    }

    @Test
    fun aBoothsStarFavouritesItsGalleryAndTheNextStartSyncsItBack() {
        val app = RuntimeEnvironment.getApplication()
        StartExample.signIn()
        val home = StartExample.launchMain()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FloorMapJobsTest.runDeltaUpdate()
        StartExample.tapText(home.window.decorView, "Floor plan")
        val map = StartExample.follow(FloorMapActivity::class.java)
        // Galerie Nord's booth, H2 B12, is on Hall 2 at 30-38 m by 20-26 m
        StartExample.tapText(map.window.decorView, "Hall 2")
        StartExample.idle(1)
        FloorMapJobsTest.tapOnMap(map, 34000, 23000)
        assertEquals(listOf("H2 B12"), StartExample.textsWithId(map.window.decorView, R.id.textview_title_quick_menu))
        tapStar(map)

        // A fresh store, as on another device: the app's start enqueues the sync for the signed-in user.
        FavoritesDao.clear()
        val main = StartExample.launchMain()
        assertNotNull(app.getSystemService(JobScheduler::class.java).getPendingJob(101))
        val service = Robolectric.buildService(AsapFavoriteSyncService::class.java).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        StartExample.idle(2)
        assertTrue(FavoritesDao.isFavorite(201, ArtBaselType.GALLERY))

        // My collections shows the Favourites card, which opens on the favourite.
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        StartExample.tap(main.findViewById(R.id.MyCollectionLv))
        val collections = StartExample.follow(CollectionActivity::class.java, 3)
        val card = StartExample.viewWithText(collections.window.decorView, "Favourites")!!.parent as View
        assertEquals(listOf("1 items"), StartExample.textsWithId(card, R.id.tv_count))
        StartExample.tapText(collections.window.decorView, "Favourites")
        val favouritesPage = StartExample.follow(CollectionDetailActivity::class.java, 3)
        assertTrue(StartExample.visibleTexts(favouritesPage.window.decorView).toString(),
            "Galerie Nord" in StartExample.visibleTexts(favouritesPage.window.decorView))

        // Its star tapped again, the favourite leaves the server and this device's store.
        tapStar(map)
        assertFalse(FavoritesDao.isFavorite(201, ArtBaselType.GALLERY))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
