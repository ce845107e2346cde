/*
 * Exercises collections and favourites against a fresh BackendStandIn for each test, after signIn
 * from ClientTestSupport has logged a user in and stored the tokens and the user the clients then
 * send. The Koin CollectionApi and ArtworkDetailsSource results are unwrapped with value(), which
 * casts to Success. The event-detail test builds ViewComponents by hand with an authenticated
 * client so that the injected repository writes favourites. It then reads the result back through
 * the separate Koin EventRepository2, so the server, not just a local copy, must hold the change.
 */
package com.garlator.artbasel.data

import app.collections2.CollectionApi
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.di4.ViewComponents
import app.di5.AppContextModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import app.eventdetail.EventDetailPresenter
import app.favorites.FavoritesProvider
import app.favorites2.ArtworkDetailsSource
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.AddItems
import com.garlator.artbasel.model.collections.CollectionType
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.NAME
import com.garlator.artbasel.model.collections.Properties
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.garlator.artbasel.model.enums.ArtBaselType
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
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * Collections and favourites against the backend stand-in: the Koin clients (CollectionApi over
 * ICollectionApiClient, ArtworkDetailsSource over IFavoriteApiClient) and the Dagger-style
 * RemoteFavoriteService (the FavoriteRepository that ViewComponents hands the event detail).
 */
@RunWith(RobolectricTestRunner::class)
class CollectionClientsTest {
    private lateinit var backend: BackendStandIn
    /**
     * Taken when the test instance is built; it is needed only to build the Dagger components in
     * the event test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks Koin again instead of keeping an instance from an earlier test's
     * container.
     */
    private val collections get() = KoinJavaComponent.get<CollectionApi>(CollectionApi::class.java)

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
        StartExample.resetApp()
    }

    @Test
    fun aCollectionIsCreatedFilledShownAndDeleted() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")

        val created = collections.createCollection(CollectionType.MANUAL, CreateCollectionRequest(listOf(Properties(NAME, "Weekend")))).value()
        assertEquals("Weekend", created.name)
        // ownership?.mine gives null when ownership is missing, and null does not equal true, so a
        // missing field fails the check.
        assertEquals(true, created.ownership?.mine)
        val id = created.id!!
        // One AddItems puts artwork 401 into the listed collection ids; the saved work must then
        // come back as Blue Field with an artwork count of 1.
        assertTrue(collections.saveCollections(SaveCollectionsRequest(listOf(AddItems(listOf(id), "401", ArtBaselType.ARTWORK.entityType, null)))).value())

        val artworks = collections.getCollectionArtworks(id, 0, 10, ArtBaselType.ARTWORK.entityType).value()
        assertEquals(listOf("Blue Field"), artworks.items.map { it.name })
        assertEquals("Weekend", collections.getCollection(id).value().name)
        assertEquals(1, collections.getCollection(id).value().contentCount?.artworks)
        // name=: only the collection of that name; a name no collection has finds none
        assertEquals(listOf("Weekend"), collections.searchCollections(0, 10, "", null, "Weekend").value().items.map { it.name })
        // A collection the user did not create is also found by its name.
        assertEquals(listOf("To see in Basel"), collections.searchCollections(0, 10, "", null, "To see in Basel").value().items.map { it.name })
        assertTrue(collections.searchCollections(0, 10, "", null, "Weekends").value().items.isEmpty())
        assertTrue(collections.deleteCollection(id).value())
        val gone = collections.getCollection(id) as ApiResult.Error
        // After deletion the server must answer 404 for the id, surfaced as an HttpException
        // inside Error.
        assertEquals(404, (gone.exception as HttpException).code())
    }

    @Test
    fun followingACollectionListsItUntilUnfollowed() = runBlocking {
        // A second user, so that col-1 is a collection it follows rather than owns.
        signIn(backend, "guest@example.org", "secret-2")

        assertTrue(collections.subscribeCollection("col-1").value())
        val followed = collections.getFollowingCollectionList(0, 10, "").value().items
        assertEquals(listOf("To see in Basel"), followed.map { it.name })
        assertEquals(true, followed[0].ownership?.subscribed)
        assertTrue(collections.unSubscribeCollection("col-1").value())
        // After unfollowing, the user's followed list must be empty again.
        assertTrue(collections.getFollowingCollectionList(0, 10, "").value().items.isEmpty())
    }

    @Test
    fun aFavouriteIsAddedListedInMineAndRemoved() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")
        val favourites = KoinJavaComponent.get<ArtworkDetailsSource>(ArtworkDetailsSource::class.java)
        val gallery = CatalogTarget.Gallery(201)

        assertTrue(favourites.addFavorite(gallery).value())
        // loadFavorites runs after each add or remove, before isFavorite is checked.
        favourites.loadFavorites()
        assertTrue(favourites.isFavorite(201, ArtBaselType.GALLERY))
        assertTrue(favourites.removeFavorite(gallery).value())
        favourites.loadFavorites()
        assertFalse(favourites.isFavorite(201, ArtBaselType.GALLERY))
    }

    @Test
    fun theEventDetailsFavouriteReachesTheServer() = runBlocking {
        signIn(backend, "ada@example.org", "secret-1")
        val presenter = EventDetailPresenter()
        // withAuth builds a client that sends the stored token, so presenter.repository can write
        // favourites for the signed-in user.
        ViewComponents.builder()
            .setAppModule(AppContextModule(app))
            .setClientDecorator(NetworkBuilder(app).withAuth().build().buildClient())
            .setFavoritesProvider(FavoritesProvider.getInstance(app))
            .setEventModule(EventModule())
            .build()
            .injectEventDetail(presenter)
        val events = KoinJavaComponent.get<EventRepository2>(EventRepository2::class.java)
        // Reads the favourite flag of event 102 through the Koin stack, independent of the
        // repository that set it.
        suspend fun isFavourite() = ((events.getEvent("102", null) as ApiResult.Success<*>).value as JEvent).favorite

        assertTrue(presenter.repository.setFavorite(CatalogTarget.Event(102), true))
        // The main looper is idled once before the state is read back, after both the add and the
        // removal.
        StartExample.idle(1)
        assertTrue(isFavourite())
        // The return value of the removal is not checked; only the state the server reports
        // afterwards is asserted.
        presenter.repository.setFavorite(CatalogTarget.Event(102), false)
        StartExample.idle(1)
        assertFalse(isFavourite())
    }
}
