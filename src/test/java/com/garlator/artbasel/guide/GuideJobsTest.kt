package com.garlator.artbasel.guide

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.ui.OtherLocationsActivity
import com.garlator.artbasel.feature.jalvovo.ui.RecommendationDetailActivity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.activities.WebViewActivity
import com.garlator.artbasel.intents.ArticleDetailIntent
import com.garlator.artbasel.intents.OtherLocationsIntent
import com.garlator.artbasel.intents.RecommendationIntent
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendationActivity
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
import org.robolectric.annotation.Config

/** The global guide's screens (JOBS A4): cities, city detail, recommendations, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough for every row of the stand-in's short lists
class GuideJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent of the screen the last tap started. */
    private fun started(screen: Class<*>): Intent {
        var next = shadowOf(app).nextStartedActivity
        while (next != null && next.component?.className != screen.name) next = shadowOf(app).nextStartedActivity
        return next!!
    }

    /** Job 27: the drawer's global guide shows the featured event and the all-cities row, which opens the city list. */
    @Test
    fun globalGuideShowsTheFeaturedEventAndOpensAllCities() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_GLOBAL_GUIDE)
        val featured = main.findViewById<ViewGroup>(R.id.featured_event_container)
        assertTrue("Opening night" in StartExample.textsWithId(featured, R.id.city_description))
        val allCities = main.findViewById<ViewGroup>(R.id.all_cities_container)
        assertEquals(listOf("All cities"), StartExample.textsWithId(allCities, R.id.title_text))
        (allCities.findViewById<View>(R.id.title_text).parent as View).performClick()
        assertEquals("All cities", OtherLocationsIntent(started(OtherLocationsActivity::class.java)).title)
    }

    /** Job 28: other locations lists the cities; a search narrows the list to the matching city. */
    @Test
    fun otherLocationsListsTheCitiesAndSearchFindsOne() {
        StartExample.launchMain()
        val screen = StartExample.open(OtherLocationsActivity::class.java, OtherLocationsIntent(app, null, "All cities"))
        val content = screen.findViewById<ViewGroup>(R.id.contentFragmentContainer)
        assertEquals(setOf("Basel", "Paris", "Miami Beach", "Hong Kong"), StartExample.textsWithId(content, R.id.button_title).toSet())
        screen.findViewById<EditText>(R.id.search_edit_text).setText("par")
        Thread.sleep(500) // the search waits for typing to pause (400 ms)
        StartExample.idle(2)
        assertEquals(listOf("Paris"), StartExample.textsWithId(screen.findViewById(R.id.searchFragmentContainer), R.id.button_title))
    }

    /** Job 29: a city of the list opens its detail: the tabs, and the events tab lists that city's events. */
    @Test
    fun cityDetailShowsTheTabsAndTheCitysEvents() {
        StartExample.launchMain()
        val list = StartExample.open(OtherLocationsActivity::class.java, OtherLocationsIntent(app, null, "All cities"))
        rowWithText(list.findViewById(R.id.contentFragmentContainer), "Basel").performClick()
        val city = StartExample.open(CityDetailActivity::class.java, started(CityDetailActivity::class.java))
        val pager = city.findViewById<ViewPager>(R.id.viewpager)
        val tabs = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf("All", "Events", "Galleries", "Recommendations", "Stories"), tabs)
        assertEquals(listOf("Opening night", "Talk: collecting video"), StartExample.textsWithId(pager, R.id.eventTitle))
    }

    /** Job 30: a recommender's recommendations in a city. */
    @Test
    fun recommendationsListTheRecommendersPlaces() {
        StartExample.launchMain()
        val screen = StartExample.open(RecommendationActivity::class.java,
            RecommendationIntent(app, JCity("1", "Basel"), JRecommender("rec1", "Lena Arp", null, null, null)))
        assertEquals(listOf("Kunsthalle Café"), StartExample.textsWithId(screen.window.decorView, R.id.venue_name))
    }

    /** Job 31: a recommendation opens its detail, with who recommended it and their comment. */
    @Test
    fun recommendationDetailShowsWhoRecommendedIt() {
        StartExample.launchMain()
        val list = StartExample.open(RecommendationActivity::class.java,
            RecommendationIntent(app, JCity("1", "Basel"), JRecommender("rec1", "Lena Arp", null, null, null)))
        rowWithText(list.window.decorView, "Kunsthalle Café").performClick()
        val detail = StartExample.open(RecommendationDetailActivity::class.java, started(RecommendationDetailActivity::class.java))
        assertEquals(listOf("Kunsthalle Café"), StartExample.textsWithId(detail.window.decorView, R.id.placeName))
        assertEquals(listOf("Lena Arp"), StartExample.textsWithId(detail.window.decorView, R.id.recommenderNameTextView))
        assertEquals(listOf("\"Coffee on the terrace.\""), StartExample.textsWithId(detail.window.decorView, R.id.commentTextView))
    }

    /** Job 33: the drawer's stories list the articles, newest first; one opens its page. */
    @Test
    fun storiesListTheArticlesAndOpenOne() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_STORIES)
        val content = main.findViewById<View>(R.id.content)
        assertEquals(listOf("Paris notes", "Five booths to see", "Collecting video"), StartExample.textsWithId(content, R.id.title))
        rowWithText(content, "Five booths to see").performClick()
        assertEquals("https://fair.example/stories/s1", ArticleDetailIntent(started(WebViewActivity::class.java)).getUrl())
    }

    /** The row of a list that shows the text. */
    private fun rowWithText(view: View, text: String): View {
        var row = find(view) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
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
