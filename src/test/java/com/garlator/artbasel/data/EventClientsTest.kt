/*
 * Runs event and story queries through the app's real client stacks against a BackendStandIn that
 * is started before each test and stopped after it, with StartExample.resetApp run once it is
 * down. The event-list tests build a ViewComponents graph on each call, inject a
 * SimpleEventPresenter only to take its filterableEventRepository, and wait on the main thread for
 * getFilteredEvents. The other tests take EventRepository2 or StoriesDataSource from Koin's global
 * container and cast the ApiResult to Success, so a failure result ends the test with a
 * ClassCastException. Every expected title list is the backend's fixed data, in the order the
 * backend returns it.
 */
package com.garlator.artbasel.data

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.di4.ViewComponents
import app.di5.AppContextModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import app.event.list.SimpleEventPresenter
import app.favorites.FavoritesProvider
import app.query.QueryParams
import app.stories2.StoriesDataSource
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.models.JSONResponseList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Events and stories through both network stacks against the backend stand-in: the Koin clients
 * (EventRepository2 over IEventApiClient, StoriesDataSource over IStoriesApiClient) and the
 * Dagger-style service (ViewComponents' FilteredEventRepository over RemoteEventService).
 */
@RunWith(RobolectricTestRunner::class)
class EventClientsTest {
    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
        StartExample.resetApp()
    }

    /** The event list of the event screens (EventListFragment's ViewComponents). */
    private fun eventList() = SimpleEventPresenter(null, null).also {
        // The presenter built with two nulls serves only as the injection target. The auth-enabled
        // client from NetworkBuilder becomes the client decorator that the repository's calls use.
        ViewComponents.builder()
            .setAppModule(AppContextModule(app))
            .setEventModule(EventModule())
            .setClientDecorator(NetworkBuilder(app).withAuth().build().buildClient())
            .setFavoritesProvider(FavoritesProvider.getInstance(app))
            .build().inject(it)
    }.filterableEventRepository

    /**
     * A limit of 10 is above the four upcoming events, so one page holds the whole filtered list.
     * The false flag is the one that the paging test sets to true on the page whose filters it
     * reads.
     */
    private fun titles(filters: EventFilters?) =
        eventList().getFilteredEvents(0, false, null, 10, filters).awaitOnMain().items.map { it.title }

    @Test
    fun typeDateAndCityNarrowTheUpcomingEvents() {
        assertEquals(listOf("Opening night", "Talk: collecting video", "Private dinner", "Ink and Light"), titles(null))
        // Each EventFilters field narrows the list on its own: type "1" keeps two of the four
        // events, one exact date keeps one, and city "2" keeps one.
        assertEquals(listOf("Opening night", "Private dinner"), titles(EventFilters(eventType = "1")))
        assertEquals(listOf("Talk: collecting video"), titles(EventFilters(exactDate = "2030-06-13")))
        assertEquals(listOf("Private dinner"), titles(EventFilters(cityId = "2")))
    }

    @Test
    fun pagingGoesOnFromTheOffsetAndTheFirstPageBringsTheFilters() {
        // Offset 0 with limit 2 takes the first two of the four events, so hasNext is true.
        val first = eventList().getFilteredEvents(0, true, null, 2, null).awaitOnMain()
        assertEquals(2, first.items.size)
        assertTrue(first.hasNext)
        // single fails the test unless exactly one filter group carries the EVENT_CATEGORIES
        // value.
        val categories = first.filters.single { it.entityType == FilterTypes.EVENT_CATEGORIES.value }
        assertEquals(listOf("Party", "Talk", "Screening"), categories.options.map { it.name })

        // A new repository at offset 2 still yields events three and four, so paging rests on the
        // offset alone. Nothing is left after them, so hasNext is false.
        val next = eventList().getFilteredEvents(2, false, null, 2, null).awaitOnMain()
        assertEquals(listOf("Private dinner", "Ink and Light"), next.items.map { it.title })
        assertFalse(next.hasNext)
    }

    @Test
    fun koinEventRepositoryListsACityAndOpensAnEvent() = runBlocking {
        val events = KoinJavaComponent.get<EventRepository2>(EventRepository2::class.java)

        // The generic cast is unchecked because the type argument is erased at runtime; only the
        // element reads below check it.
        @Suppress("UNCHECKED_CAST")
        val list = (events.fetchEvents(QueryParams.builder().setCityId("1").build()) as ApiResult.Success<JSONResponseList<JEvent>>).value
        // City "1" keeps the first two of the four upcoming events.
        assertEquals(listOf("Opening night", "Talk: collecting video"), list.items.map { it.title })
        val event = (events.getEvent("101", null) as ApiResult.Success<*>).value as JEvent
        assertEquals("Opening night", event.title)
        // rsvpSubEventGuid is read to show that the single-event call maps more than the title.
        assertEquals("rsvp-101", event.rsvpSubEventGuid)
    }

    @Test
    fun storiesOfACityComeNewestFirstPageByPage() = runBlocking {
        val stories = KoinJavaComponent.get<StoriesDataSource>(StoriesDataSource::class.java)

        // Offset 0 and limit 1 for city "1" give one story per page, newest first, and hasMore
        // stays true while the older story is left.
        val first = (stories.fetchStories(0, 1, "1", null, false) as ApiResult.Success<JSONResponseList<Article>>).value
        assertEquals(listOf("Five booths to see"), first.items.map { it.title })
        assertTrue(first.hasMore)
        // Offset 1 reaches the last of the city's two stories, so hasMore turns false.
        val next = (stories.fetchStories(1, 1, "1", null, false) as ApiResult.Success<JSONResponseList<Article>>).value
        assertEquals(listOf("Collecting video"), next.items.map { it.title })
        assertFalse(next.hasMore)
    }

    /** StoriesViewModel shows a city's stories from the cache first: the page loaded before is read back. */
    @Test
    fun storiesOfACityLoadedBeforeAreReadFromTheCache() = runBlocking {
        val stories = KoinJavaComponent.get<StoriesDataSource>(StoriesDataSource::class.java)

        // The result is ignored; this network call is what fills the cache that the next call
        // reads.
        stories.fetchStories(0, 1, "1", null, false)
        // The last argument, true, is the only change from the call above.
        val cached = stories.fetchStories(0, 1, "1", null, true)
        // Safe casts turn any non-Success result into null, so the assertion fails rather than
        // throwing.
        assertEquals(listOf("Five booths to see"), ((cached as? ApiResult.Success<*>)?.value as? JSONResponseList<*>)?.items?.map { (it as Article).title })
    }
}
