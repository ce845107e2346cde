package com.garlator.artbasel.catalogue

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.location2.GalleryLocationsFragment
import com.garlator.artbasel.account.AccountSteps
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.ArtworkFullScreenActivity
import com.garlator.artbasel.activities.MediaPlayerActivity
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.onlinecatalog.CatalogActivity
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations.detail.LocationDetailsActivity
import com.garlator.artbasel.feature.onlinecatalog.search.CatalogSearchActivity
import com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The art catalogue, each from the start: the home page's Artworks tile or a
 * catalogue link opened with the app, against the backend stand-in's galleries, artists and artworks.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    /** The main screen, then a link opened with the app (RootActivity), then the list it opens. */
    private fun link(path: String): CatalogActivity {
        StartExample.launchMain()
        AccountSteps.follow("https://www.fair.example/$path")
        return StartExample.follow(CatalogActivity::class.java)
    }

    /** The galleries link, then the gallery's page with the tab chosen. */
    private fun galleryTab(name: String, tab: String): CatalogDetailOnlineActivity {
        StartExample.tapText(link("galleries?showId=1").window.decorView, name)
        val gallery = StartExample.follow(CatalogDetailOnlineActivity::class.java)
        StartExample.tapText(gallery.window.decorView, tab)
        StartExample.idle(3)
        return gallery
    }

    /** The home page's Artworks tile, then the first artwork of the artist (Mira Kell) in its list. */
    private fun artworkDetail(artist: String = "Mira Kell"): CatalogDetailOnlineActivity {
        StartExample.tapText(StartExample.launchMain().window.decorView, "Artworks")
        StartExample.tapText(StartExample.follow(ArtworksListActivity::class.java).window.decorView, artist)
        return StartExample.follow(CatalogDetailOnlineActivity::class.java)
    }

    private fun <T : View> firstOf(type: Class<T>, root: View): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOf(type, root.getChildAt(it)) }
        else -> null
    }

    private fun fragments(screen: FragmentActivity): List<Fragment> =
        generateSequence(screen.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().toList()

    /**
     * Long-presses the shown list row that holds the text, as a user does (held past the long-press
     * time, the press then taken by the menu), and tells whether the menu it opens offers a sales
     * inquiry; the menu is then closed with Back.
     */
    private fun inquiryOffered(screen: Activity, text: String): Boolean {
        var row: View = StartExample.viewWithText(screen.window.decorView, text) ?: throw AssertionError("not shown: $text in ${StartExample.visibleTexts(screen.window.decorView)}")
        while (row.parent !is RecyclerView) row = row.parent as View
        check(row.isShown && row.width > 0 && row.height > 0)
        val list = row.parent as RecyclerView
        val down = SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        StartExample.idle(1)
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0))
        val menu = ShadowDialog.getLatestDialog()
        check(menu.isShowing) { "no menu for $text" }
        return menu.findViewById<View>(R.id.pin_sales_enquiry).isShown.also { menu.cancel(); StartExample.idle(1) }
    }

    /** A galleries link lists the show's galleries; a sector chosen in the filter sheet narrows them. */
    @Test
    fun galleryListNarrowsToTheChosenSector() {
        val list = link("galleries?showId=1")
        assertTrue(texts(list).containsAll(listOf("Galerie Nord", "Studio Sud")))

        StartExample.tap(list.findViewById(R.id.showFilters))
        StartExample.idle(1)
        StartExample.tapText(list.window.decorView, "Feature")
        StartExample.tap(list.findViewById(R.id.button_filter_apply))
        StartExample.idle(3)

        assertTrue(texts(list).contains("Studio Sud"))
        assertFalse(texts(list).contains("Galerie Nord"))
    }

    /** A galleries link with a preset sector lists that sector's galleries and offers no filter to change it. */
    @Test
    fun aSectorLinkKeepsItsSector() {
        val list = link("galleries?showId=1&sectors=Feature")
        StartExample.idle(2)
        assertTrue(texts(list).toString(), texts(list).contains("Studio Sud"))
        assertFalse(texts(list).contains("Galerie Nord"))
        assertFalse(list.findViewById<View>(R.id.showFilters).isShown)
    }

    /** The list's search finds the galleries whose name matches what the user types; a name none has, no match. */
    @Test
    fun searchFindsTheGalleryByName() {
        val list = link("galleries?showId=1")
        StartExample.tap(list.findViewById(R.id.searchFilter))
        val search = StartExample.follow(CatalogSearchActivity::class.java)

        firstOf(SearchView::class.java, search.window.decorView)!!.setQuery("nord", false)
        StartExample.idle(3)

        assertTrue(texts(search).contains("Galerie Nord"))
        assertFalse(texts(search).contains("Studio Sud"))
        assertFalse(texts(search).contains("No matching results"))

        firstOf(SearchView::class.java, search.window.decorView)!!.setQuery("zzz", false)
        StartExample.idle(3)
        assertFalse(texts(search).contains("Galerie Nord"))
        assertTrue(texts(search).contains("No matching results"))
    }

    /** The Artworks tile lists the show's artworks, and no other show's. */
    @Test
    fun theArtworksTileListsTheShowsArtworks() {
        StartExample.tapText(StartExample.launchMain().window.decorView, "Artworks")
        val shown = texts(StartExample.follow(ArtworksListActivity::class.java)).joinToString("\n")
        assertTrue(shown, shown.contains("Blue Field") && shown.contains("Night Wire"))
        assertFalse(shown.contains("Study in Ochre"))
    }

    /**
     * A long press on an artwork, in the Artworks list or among an artwork's suggestions, offers a
     * sales inquiry only for a work that takes one.
     */
    @Test
    fun theLongPressMenuOffersAnInquiryOnlyForAWorkThatTakesOne() {
        StartExample.tapText(StartExample.launchMain().window.decorView, "Artworks")
        val list = StartExample.follow(ArtworksListActivity::class.java)
        assertTrue(inquiryOffered(list, "Blue Field, 2021"))
        assertFalse(inquiryOffered(list, "Night Wire, 2019"))

        StartExample.tapText(list.window.decorView, "Mira Kell")
        val detail = StartExample.follow(CatalogDetailOnlineActivity::class.java)
        assertFalse(inquiryOffered(detail, "Quiet Field, 2022"))
    }

    /**
     * An artwork row opens its detail, whose suggestions are more works of the same artist
     * (not the one shown); a suggestion opens its own artwork.
     */
    @Test
    fun anArtworkShowsItsDetailAndSuggestionsThatOpenTheirArtwork() {
        val detail = artworkDetail()
        val shown = texts(detail)
        assertTrue(shown.toString(), shown.containsAll(listOf("Blue Field, 2021", "USD 12,000", "More from the artist Mira Kell", "Quiet Field, 2022")))

        StartExample.tapText(detail.window.decorView, "Quiet Field, 2022")
        val opened = StartExample.follow(OVRArtworkDetailActivity::class.java)
        assertEquals(405L, OVRArtworkDetailIntent(opened.intent).artworkId)
        assertTrue(texts(opened).toString(), texts(opened).any { it.startsWith("Quiet Field") })
    }

    /** An artwork whose image is an animated GIF shows its detail once the image has loaded. */
    @Test
    fun anArtworkWithAGifImageShowsItsDetail() {
        val detail = artworkDetail("Tomas Ivo")
        StartExample.idle(2)
        assertTrue(texts(detail).toString(), texts(detail).contains("Night Wire, 2019"))
    }

    /** An artist row opens the artist with their artworks in the show. */
    @Test
    fun anArtistRowOpensTheArtistsWorks() {
        StartExample.tapText(link("artists?showId=1").window.decorView, "Mira Kell")
        val shown = texts(StartExample.follow(CatalogDetailOnlineActivity::class.java))
        assertTrue(shown.toString(), shown.containsAll(listOf("Mira Kell", "Blue Field, 2021")))
    }

    /**
     * A gallery's Locations tab opens the location's details from the place table, its
     * website opens in the browser, and its directions ask for a ride to the gallery's coordinates.
     */
    @Test
    fun aGalleryLocationShowsItsPlaceAndGivesDirections() {
        val gallery = galleryTab("Galerie Nord", "Locations")
        StartExample.tapText(fragments(gallery).first { it is GalleryLocationsFragment }.requireView(), "See more")
        val location = StartExample.follow(LocationDetailsActivity::class.java, 5)
        assertTrue(texts(location).containsAll(listOf("Galerie Nord", "Nordstrasse 12, 4056 Basel, Switzerland")))
        assertEquals(listOf("nord.example"), StartExample.textsWithId(location.window.decorView, R.id.website))
        StartExample.tapText(location.window.decorView, "nord.example")
        assertEquals("https://nord.example", shadowOf(app).nextStartedActivity.dataString)

        StartExample.tapText(location.window.decorView, "Ride there")
        val ride = shadowOf(app).nextStartedActivity.dataString!!
        assertTrue(ride, ride.contains("dropoff[latitude]=47.56&dropoff[longitude]=7.59"))
    }

    /**
     * The artwork's image opens full screen with its artist and title; close leaves it. Its video, the next
     * page, plays in the player.
     */
    @Test
    fun theArtworkImageOpensFullScreen() {
        val detail = artworkDetail()
        val pager = detail.findViewById<ViewPager>(R.id.viewpager)
        StartExample.tap(pager.getChildAt(0))
        val full = StartExample.follow(ArtworkFullScreenActivity::class.java)
        assertTrue(texts(full).containsAll(listOf("Mira Kell", "Blue Field, 2021")))

        StartExample.tap(full.findViewById(R.id.close_button))
        assertTrue(full.isFinishing)

        pager.setCurrentItem(1, false)
        StartExample.idle(1)
        StartExample.tap((0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX })
        val player = StartExample.follow(MediaPlayerActivity::class.java)
        assertTrue(shadowOf(player.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.startsWith("https://player.vimeo.com/video/22439234?"))
    }

    /** A gallery's events tab lists the events it owns, collaborates on or organises, and no other gallery's. */
    @Test
    fun aGallerysEventsTabListsItsOwnEvents() {
        val gallery = galleryTab("Studio Sud", "Events and exhibitions")
        assertTrue(texts(gallery).toString(), texts(gallery).contains("Talk: collecting video"))
        assertFalse(texts(gallery).toString(), texts(gallery).contains("Opening night"))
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
