/*
 * Builds one paged list out of events, galleries and recommendations, fetched from three
 * repositories and merged by a CombinedListMapper. The mapper's mFetchEvents, mFetchGalleries and
 * mFetchRecommendations flags drive the flow: loadMore starts a chain, and fetchNextPage launches
 * the first pending section. Each fetch clears its flag and calls fetchNextPage again, so only one
 * request runs per chain. When no flag is set, loadAfterDelay hands off to emitCurrentList.
 * setCity must run before any fetch, because the request builders read mCity and the offsets come
 * from the mapper.
 */
package app.selteno

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.gallery.data.GalleryRepository2
import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.model.java.CombinedListModel
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.mapper.CombinedListMapper
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class SelteNoViewModel : BaseViewModel<Resource<*>>(AppDispatchers.main) {

    private val recommendationRepository: RecommendationRepository2 by inject(RecommendationRepository2::class.java)
    private val galleryRepository: GalleryRepository2 by inject(GalleryRepository2::class.java)
    private val eventRepository: EventRepository2 by inject(EventRepository2::class.java)
    /**
     * Lateinit, so any request builder that runs before setCity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCity: JCity
    /**
     * Stays null until setCity. Until then every mapper?. call does nothing and every flag check
     * is false, so fetchNextPage goes straight to loadAfterDelay.
     */
    var mapper: CombinedListMapper? = null
        private set
    /**
     * Counts the fetches launched since the last emission. A nonzero value lets loadAfterDelay
     * emit without waiting.
     */
    private var fetchCount = 0
    /**
     * Blocks overlapping fetch chains; it is cleared when emitCurrentList emits or when the error is emitted.
     */
    private var loadingMore = false

    /**
     * Reads false while no mapper exists.
     */
    val isSingleTab: Boolean
        get() = mapper?.isListComingFromSingleTab ?: false

    private fun fetchRecommendations() {
        scope.launch {
            val response = recommendationRepository.fetchCatalogPage(buildRecommendationsRequest())
            when (response) {
                is ApiResult.Success -> {
                    // Only a non-empty page is fed to the mapper, together with its hasMore value.
                    val page = response.value as CatalogPage<JRecommendation>
                    val list = page.items
                    if (list.isNotEmpty()) {
                        list.forEach { model ->
                            mCity.currentLocation?.let { model.getDistanceInMeters(it) }
                        }
                        mapper?.feedListOfRecommendations(ArrayList(list), page.hasMore)
                    }
                    // The flag is cleared on both success and failure. Otherwise fetchNextPage
                    // would pick this section again and repeat a failing request forever.
                    mapper?.mFetchRecommendations = false
                    fetchNextPage()
                }
                else -> {
                    mapper?.mFetchRecommendations = false
                    fetchNextPage()
                }
            }
        }
    }

    /**
     * With nearMe set, results are ordered by distance from getCityLatitude/getCityLongitude, e.g.
     * 47.5 and 7.6 give "distanceTo(47.5:7.6) ASC". Pages hold 25 items, and the offset falls back
     * to 0 without a mapper.
     */
    private fun buildRecommendationsRequest(): QueryParams {
        val orderBy = if (mCity.nearMe) {
            "distanceTo(${getCityLatitude()}:${getCityLongitude()}) ASC"
        } else {
            "VENUE_NAME ASC"
        }
        return QueryParams.builder()
            .setOrderBy(orderBy)
            .setCity(mCity.locationAsString)
            .setLimit(25)
            .setOffset(mapper?.recommendationsOffset ?: 0)
            .build()
    }

    private fun fetchGalleries() {
        scope.launch {
            val response = galleryRepository.getGalleries(buildGalleriesRequest())
            when (response) {
                is ApiResult.Success -> {
                    feedGalleries(response.value as CatalogPage<JGalleryCompact>)
                    mapper?.mFetchGalleries = false
                    fetchNextPage()
                }
                else -> {
                    mapper?.mFetchGalleries = false
                    fetchNextPage()
                }
            }
        }
    }

    /**
     * Sorts each gallery's addresses so the one nearest the city location comes first. The list is
     * reused when it is already an ArrayList and copied otherwise.
     */
    private fun feedGalleries(page: CatalogPage<JGalleryCompact>) {
        val list: List<JGalleryCompact> = page.items
        if (list.isNotEmpty()) {
            list.forEach { model ->
                model.mAddresses = model.mAddresses?.sortedBy { it.getDistanceInMeters(mCity.cityLocation) }
            }
            mapper?.feedListOfGalleries(list as? ArrayList<JGalleryCompact> ?: ArrayList(list), page.hasMore)
        }
    }

    private fun fetchEvents() {
        scope.launch {
            val response = eventRepository.fetchEvents(buildEventsRequest())
            when (response) {
                is ApiResult.Success -> {
                    val page = response.value as JSONResponseList<JEvent>
                    val list = page.items
                    if (list.isNotEmpty()) {
                        mapper?.feedListOfEvents(list, page.hasMore)
                    }
                    mapper?.mFetchEvents = false
                    fetchNextPage()
                }
                else -> {
                    mapper?.mFetchEvents = false
                    fetchNextPage()
                }
            }
        }
    }

    /**
     * Filters by city id rather than by location string, and excludes favorites and online events.
     * Sorting is by distance or by title.
     */
    private fun buildEventsRequest(): QueryParams {
        val orderBy = if (mCity.nearMe) {
            "distanceTo(${getCityLatitude()}:${getCityLongitude()}) ASC"
        } else {
            "title ASC"
        }
        return QueryParams.builder()
            .setOffset(mapper?.eventsOffset ?: 0)
            .setLimit(25)
            .setFavorite(false)
            .setOrderBy(orderBy)
            .setCityId(mCity.id)
            .setOnline(false)
            .build()
    }

    /**
     * Galleries take the sort key and the direction separately, so the distance expression here
     * carries no ASC suffix.
     */
    private fun buildGalleriesRequest(): QueryParams {
        val locations = mCity.locationAsString
        val sortBy = if (mCity.nearMe) {
            "distanceTo(${getCityLatitude()}:${getCityLongitude()})"
        } else {
            "name"
        }
        return QueryParams.builder()
            .setOffset(mapper?.galleryOffset ?: 0)
            .setLimit(25)
            .setLocations(locations)
            .setDescending(false)
            .setSortBy(sortBy)
            .setFields("displayName,imageUrl,addresses")
            .setStatuses("102900000")
            .build()
    }

    /**
     * Creates a fresh mapper each time, which drops all merged items and offsets from the previous
     * city.
     */
    fun setCity(city: JCity) {
        this.mCity = city
        mapper = CombinedListMapper(city)
    }

    /**
     * Uses the device's current location when the city has one, and the city's own coordinates
     * otherwise.
     */
    private fun getCityLatitude(): Double =
        if (mCity.currentLocation != null) mCity.currentLocation?.latitude ?: 0.0 else mCity.latitude

    private fun getCityLongitude(): Double =
        if (mCity.currentLocation != null) mCity.currentLocation?.longitude ?: 0.0 else mCity.longitude

    /**
     * Emits a load resource with null data, then fetches. The guard keeps repeated calls from
     * starting a second chain while one is running.
     */
    fun loadMore() {
        if (!loadingMore) {
            emitter(Resource.load<MutableList<CombinedListModel>>(null, true))
            loadingMore = true
            fetchNextPage()
        }
    }

    // Fetches the next pending section (events, galleries, recommendations) or emits the combined list.
    fun fetchNextPage() {
        val app = ArtBaselApplication.instance
        // With no application instance or no login, emits an error and clears loadingMore, so a
        // later loadMore can try again.
        if (app != null && app.isLoggedIn()) {
            scope.launch {
                // The loading state is emitted only while the mapper holds nothing, which means on
                // the first page.
                if (mapper?.isEmpty == true) {
                    emitter(Resource.loading())
                }
                when {
                    // Sections are tried in a fixed order: events, then galleries, then
                    // recommendations. Each launched fetch raises fetchCount.
                    mapper?.mFetchEvents == true -> {
                        fetchCount++
                        fetchEvents()
                    }
                    mapper?.mFetchGalleries == true -> {
                        fetchCount++
                        fetchGalleries()
                    }
                    mapper?.mFetchRecommendations == true -> {
                        fetchCount++
                        fetchRecommendations()
                    }
                    else -> loadAfterDelay()
                }
            }
        } else {
            emitter(Resource.error())
            loadingMore = false
        }
    }

    // Emits right away after a round of fetches, otherwise waits before emitting.
    private suspend fun loadAfterDelay() {
        // For example, after a chain that fetched events and galleries, fetchCount is 2, so it is
        // reset and the list is emitted at once. If nothing was fetched, the list is emitted after
        // 2000 ms.
        if (fetchCount != 0) {
            fetchCount = 0
            emitCurrentList()
        } else {
            delay(2000)
            emitCurrentList()
        }
    }

    private fun emitCurrentList() {
        scope.launch {
            // A null result from iterateList means the list is emitted as it stands and loadMore
            // is called again, which starts another chain. A non-null list is emitted and the
            // chain stops.
            val list = mapper?.iterateList()
            if (list == null) {
                emitter(Resource.success(mapper?.mListCombined ?: ArrayList()))
                loadingMore = false
                loadMore()
            } else {
                emitter(Resource.success(list))
                loadingMore = false
            }
        }
    }

    /**
     * loadingMore is left as it is, so a running chain keeps blocking loadMore until it emits.
     */
    fun reset() {
        fetchCount = 0
        mapper?.reset()
        emitter(Resource.clear())
    }
}
