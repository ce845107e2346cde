package com.garlator.artbasel.ovr

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.main.DrawerPosition
import com.garlator.artbasel.account.AccountSteps
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.MediaPlayerActivity
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity
import com.garlator.artbasel.feature.ovr.choice.SearchResultsActivity
import com.garlator.artbasel.feature.ovr.evratia.SpecialSectorsRoomsActivity
import com.garlator.artbasel.newfeature.ui.archived.tab.ArchivedActivity
import com.garlator.artbasel.newfeature.ui.contactartwork.ContactArtworkActivity
import com.garlator.artbasel.newfeature.ui.ovr.rooms.detail.OVRRoomDetailActivity
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity
import com.mch.artbasel.R
import backend.BackendStandIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The online viewing rooms, each reached as a user reaches it: the drawer's viewing
 * rooms item or a link, then the shown rows and buttons, against the stand-in's show 501.
 */
@RunWith(RobolectricTestRunner::class)
class OvrJobsTest {

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    /** The hub of show 501, opened from the drawer as a user does. */
    private fun openHub(): OVRTabActivity {
        StartExample.openDrawerItem(StartExample.launchMain(), DrawerPosition.POSITION_DYNAMIC_OVR)
        return StartExample.follow(OVRTabActivity::class.java)
    }

    /** The room "New paintings", tapped in the hub's rooms tab. */
    private fun openRoom(): OVRRoomDetailActivity {
        StartExample.tapText(openHub().window.decorView, "New paintings")
        return StartExample.follow(OVRRoomDetailActivity::class.java)
    }

    /** The artwork "Red Harbour", tapped in the hub's artworks tab. */
    private fun openArtwork(): OVRArtworkDetailActivity {
        val hub = openHub()
        StartExample.tapText(hub.window.decorView, "Artworks")
        StartExample.idle(3)
        StartExample.tapText(hub.window.decorView, "Red Harbour, 2024")
        return StartExample.follow(OVRArtworkDetailActivity::class.java)
    }

    /** The choice page of the artworks tab's filter with the name, opened from its row in the hub's filters. */
    private fun openArtworkFilter(name: String): SearchResultsActivity {
        val hub = openHub()
        StartExample.tapText(hub.window.decorView, "Artworks")
        StartExample.idle(3)
        StartExample.tap(shown(hub.window.decorView, R.id.showFilters)!!)
        StartExample.idle(2)
        StartExample.tap((StartExample.viewWithText(hub.window.decorView, name)!!.parent as View).findViewById(R.id.choice))
        return StartExample.follow(SearchResultsActivity::class.java)
    }

    /** The shown view with the id: a pager holds one in each of its pages. */
    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    /** The hub shows its header, its rooms as a list and as a grid, and goes back. */
    @Test
    fun hubListsTheShowsRooms() {
        val hub = openHub()
        assertTrue(texts(hub).toString(), texts(hub).containsAll(listOf("Online viewing room", "Rooms", "Artworks", "New paintings")))
        StartExample.tap(hub.findViewById(R.id.gridIv))
        StartExample.idle(1)
        assertTrue(texts(hub).contains("Galerie Nord"))
        hub.onBackPressedDispatcher.onBackPressed()
        assertTrue(hub.isFinishing)
    }

    /**
     * The home tile's hub shows the special-sector tab's dates and lists the show's special-sector rooms alone;
     * a sector with no room there empties the list, which says so until the filter is cleared; a sector chosen
     * narrows the rooms to that sector's, a second one adds its rooms; a row opens the sector's page.
     */
    @Test
    fun specialSectorTabListsTheSectorRooms() {
        StartExample.tapText(StartExample.launchMain().window.decorView, "Online viewing rooms")
        val hub = StartExample.follow(OVRTabActivity::class.java)
        StartExample.tapText(hub.window.decorView, "Special rooms")
        StartExample.idle(3)
        assertTrue(texts(hub).toString(), texts(hub).contains("Dec 3, 2030 - Dec 31, 2030"))
        val pager = hub.binding.viewPager
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.currentItem * pager.width }
        fun rooms() = StartExample.visibleTexts(page).filter { it in listOf("Online screening", "Sound works", "New paintings") }
        assertEquals(listOf("Online screening", "Sound works"), rooms())
        // the header's filter button opens the filters; a change in them is applied
        fun filter(change: () -> Unit) {
            StartExample.tap(shown(page, R.id.showFilters)!!)
            StartExample.idle(2)
            change()
            StartExample.tap(hub.findViewById(R.id.apply_filters))
            StartExample.idle(3)
        }
        fun choose(sector: String) = filter {
            StartExample.tap((StartExample.viewWithText(hub.window.decorView, "Sector")!!.parent as View).findViewById(R.id.choice))
            val request = shadowOf(hub).nextStartedActivityForResult
            val sectors = StartExample.follow(SearchResultsActivity::class.java)
            assertEquals(listOf("Feature", "Film", "Galleries"), StartExample.textsWithId(sectors.window.decorView, R.id.name))
            StartExample.tapText(sectors.window.decorView, sector)
            StartExample.tap(sectors.findViewById(R.id.title))
            shadowOf(hub).receiveResult(request.intent, shadowOf(sectors).resultCode, shadowOf(sectors).resultIntent)
        }
        choose("Film")
        assertEquals(listOf("Try other filters or another search.", "No results"), StartExample.visibleTexts(page))
        filter { StartExample.tap(hub.findViewById(R.id.clear_button)) }
        assertEquals(listOf("Online screening", "Sound works"), StartExample.visibleTexts(page))
        choose("Galleries")
        assertEquals(listOf("Online screening"), rooms())
        choose("Feature")
        assertEquals(listOf("Online screening", "Sound works"), rooms())
        StartExample.tapText(page, "Online screening")
        StartExample.follow(SpecialSectorsRoomsActivity::class.java)
    }

    /**
     * The home page's archive tile opens the archive of the show that ended, listing its special-sector
     * rooms; a room's archived page lists the room's galleries, and a gallery's row opens the gallery.
     */
    @Test
    fun homeOpensTheArchiveOfTheEndedShow() {
        StartExample.tapText(StartExample.launchMain().window.decorView, "Past viewing rooms")
        val archive = StartExample.follow(ArchivedActivity::class.java)
        assertTrue(texts(archive).toString(), texts(archive).contains("Film programme"))
        assertFalse(texts(archive).toString(), texts(archive).any { it == "Online screening" || it == "Sound works" })
        assertTrue(texts(archive).toString(), texts(archive).indexOf("Dec 1, 2024 - Dec 31, 2024") in 0 until texts(archive).indexOf("Film programme"))
        StartExample.tapText(archive.window.decorView, "Film programme")
        val room = StartExample.follow(SpecialSectorsRoomsActivity::class.java)
        val rows = room.findViewById<View>(R.id.second_rooms_list)
        assertEquals(listOf("Special sector", "Galerie Nord", "Studio Sud"), StartExample.visibleTexts(rows))
        StartExample.tapText(rows, "Studio Sud")
        val gallery = StartExample.follow(CatalogDetailOnlineActivity::class.java)
        assertTrue(texts(gallery).toString(), texts(gallery).contains("Studio Sud") && !texts(gallery).contains("Galerie Nord"))
    }

    /**
     * A room shows its gallery and its own artworks; the visit is tracked under the room's id with the
     * agent key the backend handed this guest; the room's video plays in the player.
     */
    @Test
    fun roomShowsItsOwnArtworks() {
        val room = openRoom()
        assertTrue(texts(room).toString(), texts(room).contains("Galerie Nord"))
        StartExample.tap(room.findViewById(R.id.play_icon))
        val player = StartExample.follow(MediaPlayerActivity::class.java)
        assertTrue(shadowOf(player.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.startsWith("https://player.vimeo.com/video/76979871?"))
        StartExample.tapText(room.window.decorView, "Overview")
        StartExample.idle(3)
        assertTrue(texts(room).toString(), texts(room).contains("Red Harbour, 2024"))
        assertTrue(backend.received.toString(), backend.received.any { it.startsWith("POST /msvc/v1/tracking/1/105") && "\"agentKey\":\"agent-guest\"" in it })
    }

    /** A room without artworks, scrolled to in the hub, says so on its artworks page. */
    @Test
    fun roomWithoutArtworksSaysSo() {
        val hub = openHub()
        (shown(hub.window.decorView, R.id.recycler_view) as RecyclerView).scrollToPosition(2)
        StartExample.idle(1)
        StartExample.tapText(hub.window.decorView, "Online screening")
        val room = StartExample.follow(OVRRoomDetailActivity::class.java)
        StartExample.tapText(room.window.decorView, "Overview")
        StartExample.idle(3)
        assertTrue(texts(room).toString(), texts(room).contains("No results"))
    }

    /** An artwork opens with its show, its images and attachments. */
    @Test
    fun artworkOpensWithItsShow() {
        val detail = openArtwork()
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Red Harbour, 2024", "Detail image")))
    }

    /** A signed-in visitor's enquiry from the artwork reaches the gallery's contact form. */
    @Test
    fun contactFormReachesTheGallery() {
        StartExample.signIn()
        val detail = openArtwork()
        StartExample.tap(detail.findViewById(R.id.tv))
        val form = StartExample.follow(ContactArtworkActivity::class.java)
        form.findViewById<EditText>(R.id.contact_box_et).setText("Is it still available?")
        StartExample.tap(form.findViewById(R.id.floating_btn_tv))
        StartExample.idle(3)
        assertTrue(backend.received.any { it.contains("contactform/artwork") && it.contains("Is it still available?") })
    }

    /** The number typed for a call is shown again after the visitor tries text message and email, then call. */
    @Test
    fun contactFormKeepsTheTypedNumber() {
        StartExample.signIn()
        StartExample.tap(openArtwork().findViewById(R.id.tv))
        val form = StartExample.follow(ContactArtworkActivity::class.java)
        StartExample.tap(form.findViewById(R.id.preferred_phone_call))
        form.findViewById<EditText>(R.id.phone_number_edit_text).setText("+41 61 555 01 02")
        for (id in listOf(R.id.preferred_text_message, R.id.preferred_email, R.id.preferred_phone_call)) StartExample.tap(form.findViewById(id))
        assertEquals("+41 61 555 01 02", form.findViewById<EditText>(R.id.phone_number_edit_text).text.toString())
    }

    /**
     * The special-sector link shows the sector's room with its galleries, the rooms of those galleries under
     * the sector's title, and suggests the sector's other rooms; a room row opens that room.
     */
    @Test
    fun specialSectorLinkShowsItsRoomsAndGalleries() {
        AccountSteps.follow("https://www.fair.example/rooms/specialsector/104")
        val room = StartExample.follow(SpecialSectorsRoomsActivity::class.java)
        val rows = room.findViewById<View>(R.id.second_rooms_list)
        assertTrue(texts(room).toString(), texts(room).containsAll(listOf("Galerie Nord,", "Studio Sud", "More from Galleries rooms")))
        assertEquals(listOf("Special sector", "By Galerie Nord", "New paintings"), StartExample.visibleTexts(rows))
        assertFalse(texts(room).toString(), texts(room).any { it.contains("null") || it == "Online screening" })
        StartExample.tapText(rows, "New paintings")
        val opened = StartExample.follow(OVRRoomDetailActivity::class.java)
        assertTrue(texts(opened).toString(), texts(opened).contains("Galerie Nord"))
    }

    /** When the connection drops on the sector's room list or on its suggestions, the special-sector link shows the other. */
    @Test
    fun specialSectorLinkShowsOneListWhenTheOtherFails() {
        val server = backend.server
        try {
            for ((failing, shown) in listOf("ownerAccountId=" to "More from Galleries rooms", "relationship=" to "By Galerie Nord")) {
                server.dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest) = if (failing in request.path!!)
                        MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else backend.dispatch(request)
                }
                AccountSteps.follow("https://www.fair.example/rooms/specialsector/104")
                val room = StartExample.follow(SpecialSectorsRoomsActivity::class.java)
                assertTrue(texts(room).toString(), texts(room).contains(shown))
            }
        } finally {
            server.dispatcher = backend
        }
    }

    /** The artworks tab's artist filter lists the artists whose name matches. */
    @Test
    fun artistFilterSearchNarrowsTheChoice() {
        val filter = openArtworkFilter("Artist")
        filter.findViewById<EditText>(R.id.search_ed).setText("kell")
        StartExample.idle(3)
        assertTrue(texts(filter).contains("Mira Kell"))
        assertFalse(texts(filter).contains("Tomas Ivo"))
    }

    /** The artworks tab's price filter shows the range under its labels, and its apply button hands the range back. */
    @Test
    fun priceFilterAppliesTheRange() {
        val filter = openArtworkFilter("Price")
        assertEquals(listOf("Price range", "Min", "$0", "Max", "$1M+", "Apply"), StartExample.visibleTexts(filter.findViewById(R.id.container)))
        StartExample.tap(filter.findViewById(R.id.apply_filters))
        assertTrue(filter.isFinishing)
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
