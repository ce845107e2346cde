package com.garlator.artbasel.catalogue

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.ArtworksListIntent
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.OnlineCatalogIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The art catalogue's screens (jobs 34 to 36) against the backend stand-in's galleries, artists and artworks. */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = StartExample.open(type, intent, 3)

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    private fun <T : View> firstOf(type: Class<T>, root: View): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOf(type, root.getChildAt(it)) }
        else -> null
    }

    private fun galleries(): Activity = open(
        com.garlator.artbasel.feature.onlinecatalog.CatalogActivity::class.java,
        OnlineCatalogIntent(app, ArtBaselType.GALLERY, CatalogConfiguration(showId = "1")))

    /** Job 34: the gallery list shows the show's galleries; choosing a sector in the filter sheet narrows it. */
    @Test
    fun galleryListNarrowsToTheChosenSector() {
        val screen = galleries()
        assertTrue(texts(screen).containsAll(listOf("Galerie Nord", "Studio Sud")))

        screen.findViewById<View>(R.id.showFilters).performClick()
        StartExample.idle(1)
        StartExample.tapText(screen.window.decorView, "Feature")
        screen.findViewById<View>(R.id.button_filter_apply).performClick()
        StartExample.idle(3)

        assertTrue(texts(screen).contains("Studio Sud"))
        assertFalse(texts(screen).contains("Galerie Nord"))
    }

    /** Job 34: the search screen opened from the list finds the galleries whose name matches the query. */
    @Test
    fun searchFindsTheGalleryByName() {
        val list = galleries()
        list.findViewById<View>(R.id.searchFilter).performClick()
        val search = open(com.garlator.artbasel.feature.onlinecatalog.search.CatalogSearchActivity::class.java,
            shadowOf(app).nextStartedActivity)

        firstOf(SearchView::class.java, search.window.decorView)!!.setQuery("nord", false)
        StartExample.idle(3)

        assertTrue(texts(search).contains("Galerie Nord"))
        assertFalse(texts(search).contains("Studio Sud"))
    }

    /** Job 35: the artworks list of a show lists the show's artworks. */
    @Test
    fun artworksListShowsTheShowsArtworks() {
        val list = open(com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListActivity::class.java,
            ArtworksListIntent(app, ArtBaselType.ARTWORK, CatalogConfiguration(showId = "1"), "Artworks"))
        val shown = texts(list).joinToString("\n")
        assertTrue(shown.contains("Blue Field") && shown.contains("Night Wire"))
        assertFalse(shown.contains("Study in Ochre"))
    }

    /** Job 36: a gallery row opens the gallery's detail with its name. */
    @Test
    fun galleryRowOpensTheGalleryDetail() {
        val list = galleries()
        StartExample.tapText(list.window.decorView, "Galerie Nord")
        val detail = open(com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity::class.java,
            shadowOf(app).nextStartedActivity)
        assertTrue(texts(detail).contains("Galerie Nord"))
    }

    /** Job 36: the artist and artwork details show the item the stand-in holds under the id. */
    @Test
    fun artistAndArtworkDetailsShowTheirItem() {
        val artist = open(com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity::class.java,
            CatalogDetailsOnlineIntent(app, ArtBaselType.ARTIST, 301, "1"))
        assertTrue(texts(artist).contains("Mira Kell"))
        val artwork = open(com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity::class.java,
            CatalogDetailsOnlineIntent(app, ArtBaselType.ARTWORK, 402, "1"))
        assertTrue(texts(artwork).contains("Night Wire"))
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
