package com.garlator.artbasel.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.feature.event.page.ShowEventsActivity
import com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home page's CMS tiles open the screens and links they stand for; the near-me section below them. */
@RunWith(RobolectricTestRunner::class)
class HomeTileJobsTest {

    @Test
    fun theEventCatalogueAndUpdateTilesOpenWhatTheyStandFor() {
        val app = RuntimeEnvironment.getApplication()
        val main = StartExample.launchMain()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val home = main.window.decorView
        // the tiles take the page and the show shortcut follows below them in its scroll
        val (tiles, shortcut) = listOf(R.id.content_view, R.id.show_shortcut_layout).map { id -> IntArray(2).also { main.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(shortcut >= tiles + main.findViewById<View>(R.id.content_view).height)

        StartExample.tapText(home, "Events in Basel")
        assertEquals(ShowEventsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        StartExample.tapText(home, "Artworks")
        assertEquals(ArtworksListActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // the update notice's tile opens the store link it holds
        StartExample.tapText(home, "A new version is out")
        assertEquals("https://play.google.com/store/apps/details?id=com.mch.artbasel&referrer=home", shadowOf(app).nextStartedActivity?.dataString)
    }

    /**
     * Below them, the page's city-gallery module shows the global guide's near-me section: it asks for the
     * location as it opens and on a tap; a refusal keeps it; the global guide's location header then reads that location
     * is off, and its refresh control asks once more; once allowed, with a fix in Basel, the header shows the city the fix
     * is in, as the near-me section does, whose near-me page it opens.
     */
    @Test
    fun theNearMeSectionShowsTheCityNearBy() {
        val app = RuntimeEnvironment.getApplication()
        val main = StartExample.launchMain()
        fun nearMe() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it.tag == "HomeNearMe" }.requireView()
        // the user answers the permission dialog the app opened: its "precise" answer grants both
        fun answer(allow: Boolean) {
            val dialog = shadowOf(main).nextStartedActivityForResult.intent
            val asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.toList())
            if (allow) shadowOf(app).grantPermissions(*asked)
            shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(2) { if (allow) 0 else -1 }))
            StartExample.idle(2)
        }
        answer(allow = false)
        assertEquals(listOf("All cities", "Turn on location to see what is near"), StartExample.visibleTexts(nearMe()))

        // a fix at the Messe, 1 km from Basel's centre
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.5633; longitude = 7.6003 })
        StartExample.tapText(nearMe(), "Turn on location to see what is near")
        answer(allow = false)
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_GLOBAL_GUIDE)
        StartExample.tap(main.findViewById<View>(R.id.my_location_container).findViewById(R.id.refresh_icon))
        StartExample.idle(2)
        // one dialog: a second request while it is open would be refused at once, turning the header to "Location is off"
        assertEquals(listOf("Location", "Finding your location"), StartExample.visibleTexts(main.findViewById(R.id.my_location_container)))
        answer(allow = true)
        assertEquals(listOf("Location", "Basel"), StartExample.visibleTexts(main.findViewById(R.id.my_location_container)))
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_HOME)
        assertEquals(listOf("All cities", "Basel"), StartExample.visibleTexts(nearMe()))
        StartExample.tapText(nearMe(), "Basel")
        assertEquals("Basel", StartExample.visibleTexts(StartExample.follow(CityDetailActivity::class.java).window.decorView).first())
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
