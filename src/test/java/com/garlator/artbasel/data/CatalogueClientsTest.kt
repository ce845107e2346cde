/*
 * Runs the catalogue, search, attachment and floor-map data paths against a fresh BackendStandIn
 * for each test and checks the names, order and fields that come back. Most tests resolve
 * repositories or view models from Koin and unwrap ApiResult.Success by casting. The Dagger test
 * instead takes the catalog component from ArtBaselApplication and blocks on its Rx results. The
 * view-model tests call start or loadMore and then idle the main looper before they read
 * mElements, because the loading finishes later.
 */
package com.garlator.artbasel.data

import app.artwork2.ArtworkRepository3
import app.data.result.ApiResult
import app.gallery.data.GalleryRepository2
import app.query.QueryParams
import app.search.data.DetailRepository
import app.viewmodel.EventArtworksViewModel
import artworks.viewmodel.FilteredArtworkListViewModel
import artwork.details.ArtworkFormatter
import attachments.AttachmentsSource
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import floormap2.FloorMapPresenter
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

/**
 * The catalogue and floor map through both network stacks, as the app wires them, against the
 * backend stand-in: the Koin repositories over the artworks, gallery, search and attachments
 * clients, and the Dagger-style catalog component over RemoteCatalogService and
 * RemoteFloorMapBoothService.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueClientsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    /** The artwork page's details give a long work's running time in whole hours. */
    @Test
    fun aThirteenHourWorkShowsThirteenHours() = runBlocking {
        val artwork = (koin<ArtworkRepository3>().getArtworkById("403") as ApiResult.Success).value
        // A duration of 780 must show as "13 h", that is 780 / 60, so the value is counted in
        // minutes.
        artwork.duration = 780f
        val details = ArtworkFormatter.formatDetails(ArtBaselApplication.appContext(), artwork)
        // lines() makes the check match a whole line, and details is passed as the message so a
        // failure prints the full text.
        assertTrue(details, "13 h" in details.lines())
    }

    @After
    fun stopBackend() {
        // The backend is stopped first, then the app state is reset, after every test.
        backend.stop()
        StartExample.resetApp()
    }

    /**
     * reified lets koin<T>() pass T::class.java to Koin without the caller naming the class.
     */
    private inline fun <reified T> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun theShowFilterNarrowsTheArtworksAndGalleriesAndDetailsComeMapped() = runBlocking {
        val artworks = koin<ArtworkRepository3>()
        // Offset 0 and limit 25 on show 1 must give exactly these two works, in this order.
        val show1 = artworks.getArtworkPage(QueryParams.newBuilder().setOffset(0).setLimit(25).setShowIds("1").build(), false)
        assertEquals(listOf("Blue Field", "Night Wire"), (show1 as ApiResult.Success).value.items.map { it.name })
        assertEquals("Painting", (artworks.getArtworkById("403") as ApiResult.Success).value.mediumName)

        val galleries = koin<GalleryRepository2>()
        val page = galleries.getGalleries(QueryParams.newBuilder().setShowIds("4").build()) as ApiResult.Success
        // getGalleries gives an untyped page, so both the page and each item are cast before the
        // names are read.
        assertEquals(listOf("Alte Halle"), (page.value as CatalogPage<*>).items.map { (it as JGalleryCompact).name })
        assertEquals("acc-2", (galleries.getGalleryDetails("202", null) as ApiResult.Success).value.accountId)
    }

    /** The online show's artworks (OVR content id) and a city's galleries (its circle lat:lng:radius). */
    @Test
    fun theOnlineShowAndTheCitysCircleNarrowArtworksAndGalleries() = runBlocking {
        val artworks = koin<ArtworkRepository3>()
        // Local suspend helpers keep every query the same except for the one parameter being
        // tested.
        suspend fun online(id: String) = (artworks.getArtworkPage(QueryParams.newBuilder().setOffset(0).setLimit(25).setOnlineShowId(id).build(), false)
            as ApiResult.Success).value.items.map { it.name }
        assertEquals(listOf("Red Harbour"), online("501"))
        // An id that differs from 501 only by a letter O in place of the zero must give an empty
        // list, not an error.
        assertEquals(emptyList<String>(), online("5O1"))

        suspend fun near(circle: String) = ((koin<GalleryRepository2>().getGalleries(QueryParams.newBuilder().setLocations(circle).build())
            as ApiResult.Success).value as CatalogPage<*>).items.map { (it as JGalleryCompact).name }
        assertEquals(listOf("Galerie Nord", "Alte Halle"), near("47.5596:7.5886:30"))
        assertEquals(listOf("Studio Sud"), near("48.8566:2.3522:40"))
        // A circle with no radius part must match nothing rather than fail.
        assertEquals(emptyList<String>(), near("47.5596:7.5886"))
    }

    @Test
    fun aChosenMediumNarrowsTheArtworkList() {
        // The test body is not a coroutine, so only this one call is wrapped in runBlocking.
        val mediums = runBlocking { koin<ArtworkRepository3>().getArtworkMediums() } as ApiResult.Success
        val artworks = koin<FilteredArtworkListViewModel>()
        artworks.setConfiguration(CatalogConfiguration(showId = "1"))
        // The filter carries the medium object fetched above; first{} throws if the server lists
        // no Sculpture medium.
        artworks.applyFilters(hashMapOf(FilterTypes.MEDIUM to arrayListOf(mediums.value.items.first { it.name == "Sculpture" })))

        artworks.start()
        // start loads later, so the main looper is idled before mElements is read.
        StartExample.idle(2)

        assertEquals(listOf("Night Wire"), artworks.mElements.map { it.name })
    }

    @Test
    fun theMapShowsTheGalleriesInsideItsBounds() = runBlocking {
        // The bounds run from the south-west corner 47.5, 7.5 to the north-east corner 47.6, 7.7.
        val basel = LatLngBounds(LatLng(47.5, 7.5), LatLng(47.6, 7.7))
        val map = koin<GalleryRepository2>().getMapGalleries(false, null, basel, null) as ApiResult.Success
        // Studio Sud stands in Paris; Alte Halle has a status the map's request leaves out
        assertEquals(listOf("Galerie Nord"), map.value.items!!.map { (it as JGalleryDetailed).name })
    }

    @Test
    fun searchFindsArtistsAndGalleriesByName() = runBlocking {
        val search = koin<DetailRepository>()
        // The lower-case fragment "kell" must find "Mira Kell", so the name match ignores case and
        // accepts part of a name.
        val artists = search.getArtistSearchResults(CatalogConfiguration(showId = "1"), keyword = "kell", sort = "name", offset = 0, limit = 20)
        assertEquals(listOf("Mira Kell"), (artists as ApiResult.Success).value.items.map { it.name })
        val galleries = search.getGallerySearchResults(null, "sud", "name", false, 0, 20)
        assertEquals(listOf("Studio Sud"), (galleries as ApiResult.Success).value.items.map { it.name })
    }

    @Test
    fun attachmentsComeWithTheIconOfTheirType() = runBlocking {
        // single() fails unless exactly one attachment comes back.
        val attachments = koin<AttachmentsSource>().fetch(ArtBaselType.ARTWORK, "401") as ApiResult.Success
        assertEquals("https://img.example/401-detail.jpg", attachments.value.single().url)
        assertEquals("https://img.example/icon-image.png", attachments.value.single().iconUrl)
    }

    @Test
    fun eventArtworksLoadPageByPage() {
        val artworks = koin<EventArtworksViewModel>()
        artworks.setConfiguration(CatalogConfiguration(eventId = 101L))
        artworks.start()
        StartExample.idle(2)
        assertEquals(listOf("Blue Field"), artworks.mElements.map { it.name })
        // The first page holds one work while two exist, so more must be loadable; after loadMore
        // the second is appended and none remain.
        assertTrue(artworks.hasMoreToLoad())

        artworks.loadMore()
        StartExample.idle(2)
        assertEquals(listOf("Blue Field", "Night Wire"), artworks.mElements.map { it.name })
        assertFalse(artworks.hasMoreToLoad())
    }

    @Test
    fun daggerCatalogueFiltersByMediumAndTheFloorMapShowsTheShowsBooths() {
        val catalog = ArtBaselApplication.getInstance()!!.obtainCatalogComponent()!!
        // The Dagger path filters by the medium name as a string, where the Koin test above passes
        // the medium object.
        val sculptures = CatalogConfiguration(showId = "1").apply { mediumFilterIds = "Sculpture" }
        assertEquals(listOf("Night Wire"), catalog.getArtworkRepository()!!.getCatalogPage(0, sculptures).blockingGet().items.map { it.name })
        val galleries = catalog.getGalleryRepository()!!.getCatalogPage(0, CatalogConfiguration(showId = "1")).blockingGet()
        assertEquals(listOf("Galerie Nord", "Studio Sud"), galleries.items.map { it.name })

        val floorMap = FloorMapPresenter()
        catalog.injectFloorMap(floorMap)
        // blockingLast waits for the stream to complete and keeps only its last emission, here for
        // show 1.
        val booths = floorMap.floorMapInteractor.observeFloorMapBooths(1).blockingLast()
        assertEquals(listOf("Galerie Nord" to "H2 B12", "Studio Sud" to "H1 A03"), booths.map { it.name to it.boothLabel })
    }
}
