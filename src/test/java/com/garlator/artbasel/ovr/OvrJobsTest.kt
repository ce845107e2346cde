package com.garlator.artbasel.ovr

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.intents.SearchResultsIntent
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.newfeature.ui.contactartwork.ContactArtworkActivity
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity
import com.mch.artbasel.R
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The online viewing rooms' screens (jobs 39 to 44) against the backend stand-in's show 501 and its rooms. */
@RunWith(RobolectricTestRunner::class)
class OvrJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    /** Job 39: the online-viewing-rooms link opens the hub of the show its CMS page names, listing its rooms. */
    @Test
    fun hubListsTheShowsRooms() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fair.example/online-viewing-rooms?type=OVR_501"))
        Robolectric.buildActivity(RootActivity::class.java, link).setup()
        StartExample.idle(2)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == OVRTabActivity::class.java.name }
        val hub = StartExample.open(OVRTabActivity::class.java, started)
        assertTrue(texts(hub).containsAll(listOf("Online screening", "New paintings")))
    }

    /** Job 40: a room's detail shows the room the stand-in holds under the event id; job 45: the visit is tracked. */
    @Test
    fun roomDetailShowsTheRoom() {
        val room = StartExample.open(com.garlator.artbasel.newfeature.ui.ovr.rooms.detail.OVRRoomDetailActivity::class.java,
            OVRRoomDetailIntent(app, 105, "501"))
        assertTrue(texts(room).containsAll(listOf("Galerie Nord", "New paintings")))
        assertTrue(backend.received.any { it.startsWith("POST /msvc/v1/tracking/1/105") })
    }

    /** Job 41: the OVR artwork detail shows the artwork and its attachments. */
    @Test
    fun artworkDetailShowsTheArtwork() {
        val detail = StartExample.open(com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity::class.java,
            OVRArtworkDetailIntent(app, "501", 105L, 201L, 404L, ArtworkOffsetCalculator(0, 100)))
        assertTrue(texts(detail).containsAll(listOf("Red Harbour", "Detail image")))
    }

    /** Job 42: a signed-in visitor's enquiry from the artwork's detail reaches the gallery's contact form. */
    @Test
    fun contactFormReachesTheGallery() {
        StartExample.signIn()
        val detail = StartExample.open(com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity::class.java,
            OVRArtworkDetailIntent(app, "501", 105L, 201L, 404L, ArtworkOffsetCalculator(0, 100)))
        detail.findViewById<View>(R.id.artwork_floating_lyt).findViewById<View>(R.id.tv).performClick()
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != ContactArtworkActivity::class.java.name) next = shadowOf(app).nextStartedActivity
        val form = StartExample.open(ContactArtworkActivity::class.java, next!!)
        form.findViewById<EditText>(R.id.contact_box_et).setText("Is it still available?")
        form.findViewById<View>(R.id.floatingLayout).findViewById<View>(R.id.floating_btn_tv).performClick()
        StartExample.idle(3)
        assertTrue(backend.received.any { it.contains("contactform/artwork") && it.contains("Is it still available?") })
    }

    /** Job 43: a special-sector room shows its room. */
    @Test
    fun specialSectorRoomShowsTheRoom() {
        val room = StartExample.open(com.garlator.artbasel.feature.ovr.evratia.SpecialSectorsRoomsActivity::class.java,
            SpecialSectorsRoomsIntent(app, 105L, "501"))
        assertTrue(texts(room).contains("New paintings"))
    }

    /** Job 44: the artist filter's search lists the artists whose name matches. */
    @Test
    fun artistFilterSearchNarrowsTheChoice() {
        val filter = StartExample.open(com.garlator.artbasel.feature.ovr.choice.SearchResultsActivity::class.java,
            SearchResultsIntent.Builder(FilterTypes.ARTISTS, arrayListOf()).setWithSearch(true)
                .setConfiguration(CatalogConfiguration(showId = "1")).build(app))
        filter.findViewById<EditText>(R.id.search_ed).setText("kell")
        StartExample.idle(3)
        assertTrue(texts(filter).contains("Mira Kell"))
        assertFalse(texts(filter).contains("Tomas Ivo"))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        /** Started before the application, whose clients read the base URL when they are built. */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
