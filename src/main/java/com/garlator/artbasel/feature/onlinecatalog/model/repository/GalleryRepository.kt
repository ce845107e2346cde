/*
 * Loads gallery data for the online catalog from the remote catalog service and maps the JSON
 * responses into domain models. Catalog pages are requested with the filters held in a
 * CatalogConfiguration. Each successful page writes its page token back into that same
 * configuration, so the next call continues from it; callers should reuse one configuration object
 * and wait for a page before asking for the next. Gallery details pass through a chain: gallery
 * JSON, city lookup from address coordinates, detail mapping, then fair-only artworks whose spaces
 * are appended. The cached-page and artwork-detail overrides return Singles that never emit.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.repository

import app.widgets.AuthHelper
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkDetailMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.CatalogPageMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryDetailsMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.JsonCitiesToJsonGalleryMapper
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.json.model.JsonAddress
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.json.model.JsonResponseList
import com.garlator.artbasel.model.java.GalleryShow
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JInvitation
import app.di2.KoinResolver
import extensions.subscribeFlowableOnBackground
import app.ext.subscribeOnBackground
import talbeto.FilterGroupMapper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Online catalog repository that loads pages of [JGalleryCompact] using pagination, wrapped in [CatalogPage].
 *
 * GalleryRepository keeps the page token of the last loaded page in the [CatalogConfiguration]
 * to handle the next page load in [getCatalogPage] method.
 */
class GalleryRepository
/**
 * @param remoteCatalogService service to fetch list of the catalog items
 * @param remoteCityService    service to fetch list of the cities
 */
(
    /**
     * Api provider.
     */
    private val remoteCatalogService: RemoteCatalogService,

    /**
     * City api provider
     */
    private val remoteCityService: RemoteCityDataSource
) : CatalogOnlineRepository<JGalleryCompact, JGalleryDetailed> {

    /**
     * Local users service
     */
    private val localUserService: UserSession by KoinResolver.lazyResolve(UserSession::class.java)

    // ////////////////
    // CatalogRepository override methods
    // ////////////////

    override fun getTalbeTo(showIds: String): Single<List<JFilterGroup>> {
        // Any request error is replaced by a response with null filters, so this Single does not
        // fail on network errors; null filters map to an empty list.
        return remoteCatalogService.getTalbeTo(CATALOG_TYPE, showIds).subscribeOnBackground()
            .onErrorReturn { JsonResponseFilters(null) }
            .map { jsonResponseFilters ->
                val filters: List<JsonFilterGroup>? = jsonResponseFilters.filters
                if (filters != null) return@map FilterGroupMapper().mapFilterGroups(filters)
                emptyList<JFilterGroup>()
            }
    }

    override fun getCachedFirstCatalogPage(): Single<CatalogPage<JGalleryCompact>> {
        // Single.never neither emits nor completes, so a caller waiting only on this gets no
        // cached first page.
        return Single.never()
    }

    // The token is stored only in doOnSuccess, so a failed load leaves the previous token in place
    // and a retry asks for the same page again.
    override fun getCatalogPage(offset: Int, catalogConfiguration: CatalogConfiguration): Single<CatalogPage<JGalleryCompact>> {
        return getGalleryPage(
            catalogConfiguration.requestType,
            offset,
            catalogConfiguration.showId,
            catalogConfiguration.sectorFilterIds,
            catalogConfiguration.startYear,
            catalogConfiguration.endYear,
            catalogConfiguration.locations,
            catalogConfiguration.searchQuery,
            catalogConfiguration.city,
            catalogConfiguration.pageToken,
            catalogConfiguration.sortBy,
            catalogConfiguration.detailedList,
            catalogConfiguration.fields,
            catalogConfiguration.descending
        )
            .map(CatalogPageMapper(GalleryMapper()))
            .doOnSuccess { relatedArtistCatalogPage: CatalogPage<JGalleryCompact> ->
                catalogConfiguration.pageToken =
                    relatedArtistCatalogPage.pageToken
            }
    }

    override fun getDetails(id: Long): Observable<JGalleryDetailed> {
        // concatMapSingle handles each emitted gallery JSON in order, finishing its city lookup
        // before starting the next.
        return remoteCatalogService.getGalleryDetails(id)
            .concatMapSingle { jsonGallery: JsonGallery ->
                val coords: ArrayList<String>?
                val jsonAddresses: List<JsonAddress>? = jsonGallery.addresses
                // convert addresses to strings in format latitude:longitude; without addresses the gallery is passed on as is
                if (jsonAddresses != null) {
                    // Each address becomes "latitude:longitude"; for example, latitude 47.5 and
                    // longitude 7.6 give "47.5:7.6". An empty address list still yields an empty,
                    // non-null list here.
                    coords = ArrayList(jsonAddresses.size)
                    for (jsonAddress: JsonAddress in jsonAddresses) {
                        coords.add(jsonAddress.latitude.toString() + ":" + jsonAddress.longitude)
                    }
                } else {
                    coords = null
                }

                // Only a null address list skips the city request; an empty list goes on to
                // request cities with a count of 0.
                if (coords == null) {
                    return@concatMapSingle Single.just(jsonGallery)
                } else {
                    // Errors from the city lookup become an empty response list, so the gallery
                    // JSON still reaches the mapper.
                    return@concatMapSingle remoteCityService.getCities(coords.size, coords)
                        .onErrorReturnItem(JsonResponseList.empty())
                        .map(JsonCitiesToJsonGalleryMapper(jsonGallery))
                }
            }
            .map(GalleryDetailsMapper())
            .concatMap { gallery: JGalleryDetailed ->

                // load the fair-only artworks of the gallery's shows to collect their spaces
                if (!gallery.allShows.isNullOrEmpty()) {
                    // The fair-only artwork request sends the ids of all listed shows, together
                    // with the hashed key of the current user from the lazily resolved session.
                    gallery.allShows?.let { showList ->
                        val showIds = showList.map { it.id }.toTypedArray()
                        remoteCatalogService.getGalleryFairOnlyArtworksDetails(
                            id,
                            showIds,
                            AuthHelper.Hasher.hash(
                                localUserService.currentUserKey()
                            )
                        )
                            .map(CatalogPageMapper(ArtworkDetailMapper()))
                            .concatMap { jArtworkDetailedCatalogPage ->
                                gallery.spaces = gallery.spaces?.toMutableList()
                                    ?.also { it.addAll(jArtworkDetailedCatalogPage.items.map { it.space!! }) }
                                // Spaces are appended to a copy of the existing list; if
                                // gallery.spaces is null, it stays null and the artwork spaces are
                                // dropped.
                                Flowable.just(gallery)
                            }
                    }
                } else {
                    // A gallery with no shows is emitted unchanged, without the extra artwork
                    // request.
                    return@concatMap Flowable.just(gallery)
                }
            }.subscribeFlowableOnBackground()
            .toObservable()
    }

    // Artwork details do not apply to galleries here; the returned Single never emits.
    override fun getArtworkDetails(id: Long): Single<JGalleryDetailed> {
        return Single.never<JGalleryDetailed>()
    }

    // Like getArtworkDetails, this Single never emits.
    override fun getCachedArtworkDetails(id: Long): Single<JGalleryDetailed> {
        return Single.never<JGalleryDetailed>()
    }

    override fun getInvitation(limit: Int): Single<ArrayList<JInvitation>> {
        // Returned as is, without the background scheduling applied to the other remote calls.
        return remoteCatalogService.getInvitationOnArtworksDetails(limit)
    }

    /**
     * Loads a page of galleries by API, either for a show or search query, or for a city.
     *
     * @param showId   show id
     * @param city     optional city to filter results to
     * @return page of galleries
     * @throws IllegalArgumentException if neither show id, search query nor city is given and no detailed list is requested
     */
    private fun getGalleryPage(
        requestType: String,
        offset: Int,
        showId: String?,
        sectorFilters: String?,
        startYear: String?,
        endYear: String?,
        locations: String?,
        searchQuery: CharSequence?,
        city: JCity?,
        pageToken: String?,
        sortBy: String?,
        detailedList: Boolean?,
        fields: String?,
        descending: Boolean?
    ): Single<JsonResponseList<JsonGallery>> {

        // A null or blank sortBy falls back to "sortingName". This value is used only in the
        // city-based branches; the show and search branch always sends the default.
        val sortByField = if (sortBy.isNullOrBlank()) DEFAULT_SORT_BY else sortBy
        // Branch choice: if showId or searchQuery is set, the show/search page is used. Otherwise,
        // detailedList == true gives the detailed list, filtered by city when one is set; a false
        // or null detailedList with no city throws.
        return if (showId == null && searchQuery == null) {
            if (detailedList == true) {
                remoteCatalogService.getGalleryDetailedList(
                    null, null, null,
                    null, null, city?.locationAsString,
                    offset, 20, sortByField, descending,
                    pageToken, fields
                )
            } else if (city == null) {
                // The exception is thrown while getCatalogPage builds its chain, so it reaches
                // that method's caller directly rather than as a Single error.
                throw IllegalArgumentException("Either showId or city should be provided to the GalleryRepository.")
            } else {
                // The city-only page request passes only the request type, city location, offset,
                // the fixed page size of 20, sort field and page token.
                remoteCatalogService.getGalleryPage(
                    requestType, null, null, null,
                    null, null, city.locationAsString, offset,
                    20, sortByField, pageToken
                )
            }
        } else {
            // getting galleries of a show or matching the search query
            remoteCatalogService.getGalleryPage(
                requestType, showId, searchQuery, sectorFilters,
                startYear, endYear, locations, offset,
                20, DEFAULT_SORT_BY, pageToken
            )
        }
    }

    override fun getGalleryAccountDetails(ownerAccountId: String?): Single<JsonGallery> {
        // The call is moved onto a background thread; the JSON is returned unmapped.
        return remoteCatalogService.getGalleryAccountDetails(ownerAccountId).subscribeOnBackground()
    }

    fun getGalleryShow(ownerAccountId: String?, limit: Int): Flowable<List<GalleryShow>> {
        // The call is moved onto a background thread and returned as a Flowable of show lists.
        return remoteCatalogService.getGalleryShow(ownerAccountId, limit).subscribeFlowableOnBackground()
    }

    override fun getOVRArtworks(
        galleryId: Long?,
        eventId: Long,
        offset: Int,
        pageSize: Int
    ): Single<CatalogPage<JArtworkDetailed>> {
        // As with fair-only artworks, the current user key is hashed before it is sent, and the
        // result is mapped into a CatalogPage of detailed artworks.
        return remoteCatalogService.getOVRArtworks(
            galleryId,
            eventId,
            offset,
            pageSize,
            AuthHelper.Hasher.hash(localUserService.currentUserKey())
        )
            .map(CatalogPageMapper(ArtworkDetailMapper()))
    }

    // CATALOG_TYPE selects the gallery filters in getTalbeTo; DEFAULT_SORT_BY is the fallback sort
    // field in getGalleryPage.
    private companion object {
        // ////////////////
        // Constants
        // ////////////////
        /**
         * Catalog type to load the [JFilterGroup]
         */
        private const val CATALOG_TYPE = "gallery"

        /**
         * Default sort by clause
         */
        private const val DEFAULT_SORT_BY = "sortingName"
    }
}
