/*
 * Loads artwork catalog pages and single artwork details from the remote catalog service and maps
 * the raw responses to JArtworkDetailed through CatalogPageMapper and ArtworkDetailMapper.
 * getCatalogPage picks one of three endpoints from the configuration and writes the returned page
 * token back into that configuration for the next call. The detail lookups chain a second request
 * to the event service when the artwork has an event, to attach the event title. The artist and
 * gallery listings share this instance's pageToken field, so each call continues from whatever
 * token the last page of either listing left there.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.repository

import org.koin.java.KoinJavaComponent
import talbeto.FilterGroupMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ext.subscribeOnBackground
import app.labels2.LabelsViewModel
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.feature.event.service.RemoteEventService
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkDetailMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.CatalogPageMapper
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JInvitation
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both type parameters of the repository are JArtworkDetailed; Koin resolves the labels view model
 * and the user session lazily, on first use.
 */
class ArtworkRepository(
    private val remoteCatalogService: RemoteCatalogService,
    private val remoteEventService: RemoteEventService
) : CatalogOnlineRepository<JArtworkDetailed, JArtworkDetailed>, KoinComponent {

    /**
     * Read only through getUserService, whose session token is hashed for the event requests in
     * the detail lookups.
     */
    private val mLabelsVM: LabelsViewModel by inject()
    /**
     * Sent as the request token by getArtistArtworks and getGalleryArtworks and overwritten after
     * each page they emit, so its value carries over between calls on the same instance.
     */
    var pageToken: String? = null
    /**
     * Its userToken is hashed and passed as the locale argument of every catalog request that
     * takes one.
     */
    private val localUserService: UserSession by KoinJavaComponent.inject(UserSession::class.java)


    override fun getCatalogPage(
        offset: Int,
        catalogConfiguration: CatalogConfiguration
    ): Single<CatalogPage<JArtworkDetailed>> {
        // Without an eventId the general search runs with all filters, sorted by title; with an
        // eventId and a non-empty fields value the room list runs, ordered by "position"; with an
        // eventId and null or empty fields the exhibition list runs, sorted "position asc". For
        // example, eventId 5 with empty fields takes the exhibition branch.
        val page = if (catalogConfiguration.eventId == null) {
            remoteCatalogService.getArtworkPage(
                catalogConfiguration.requestType,
                catalogConfiguration.showId,
                catalogConfiguration.searchQuery,
                catalogConfiguration.sectorFilterIds,
                catalogConfiguration.mediumFilterIds,
                catalogConfiguration.startYear,
                catalogConfiguration.endYear,
                catalogConfiguration.locations,
                offset,
                PAGE_SIZE,
                true,
                SORT_BY_TITLE,
                catalogConfiguration.pageToken
            )
        } else if (!catalogConfiguration.fields.isNullOrEmpty()) {
            remoteCatalogService.getOVRRoomArtworkListPage(
                catalogConfiguration.fields,
                catalogConfiguration.eventId!!,
                "position",
                offset,
                PAGE_SIZE,
                catalogConfiguration.pageToken,
                locale = AuthHelper.Hasher.hash(localUserService.userToken)
            )
        } else {
            remoteCatalogService.getExhibitionArtworkPage(
                catalogConfiguration.eventId!!,
                SORT_BY_POSITION_ASC,
                offset,
                PAGE_SIZE,
                catalogConfiguration.pageToken,
                locale = AuthHelper.Hasher.hash(localUserService.userToken)
            )
        }
        // The token is stored only on success, so a failed request leaves the configuration's
        // previous token in place for a retry.
        return page
            .map(CatalogPageMapper(ArtworkDetailMapper()))
            .doOnSuccess { catalogConfiguration.pageToken = it.pageToken }
    }

    override fun getDetails(id: Long): Observable<JArtworkDetailed> {
        return Observable.never()
    }

    override fun getArtworkDetails(id: Long): Single<JArtworkDetailed> {
        // The Single becomes an Observable so that concatMap can chain the event lookup, and
        // Single.fromObservable turns the single mapped result back into a Single.
        return remoteCatalogService.getArtworkDetails(id, locale = AuthHelper.Hasher.hash(localUserService.userToken))
            .toObservable()
            .concatMap {
                // Artworks that belong to an event get the event's title attached
                if (it.eventId > 0) {
                    // A failing event request is replaced by an empty JsonEvent, so the artwork is
                    // still emitted and its eventTitle takes that empty event's title.
                    remoteEventService.getEventById(it.eventId, AuthHelper.Hasher.hash(getUserService().userToken))
                            ?.onErrorReturnItem(JsonEvent())?.map { event ->
                            it.apply { eventTitle = event.title }
                        }
                } else {
                    Observable.just(it)
                }
            }
            .subscribeOnBackground()
            .map(ArtworkDetailMapper())
            .run { Single.fromObservable(this) }
    }

    override fun getCachedArtworkDetails(id: Long): Single<JArtworkDetailed> {
        // Same chain as getArtworkDetails but against the cached endpoints for both the artwork
        // and its event.
        return remoteCatalogService.getCachedArtworkDetails(id, locale = AuthHelper.Hasher.hash(localUserService.userToken))
            .toObservable()
            .concatMap {
                if (it.eventId > 0) {
                    remoteEventService.getCachedEventById(it.eventId, AuthHelper.Hasher.hash(getUserService().userToken))
                        .onErrorReturnItem(JsonEvent()).map { event ->
                            it.apply { eventTitle = event.title }
                        }
                } else {
                    Observable.just(it)
                }
            }
            .subscribeOnBackground()
            .map(ArtworkDetailMapper())
            .run { Single.fromObservable(this) }
    }

    /**
     * Any request error becomes a response with null filters, and null filters map to an empty
     * list, so this Single does not fail on a service error.
     */
    override fun getTalbeTo(showIds: String): Single<List<JFilterGroup>> =
        remoteCatalogService.getTalbeTo(
            catalogType = CATALOG_TYPE,
            showIds = showIds
        )
            .subscribeOnBackground()
            .onErrorReturn { JsonResponseFilters(null) }
            .map {
                it.filters?.run {
                    FilterGroupMapper().mapFilterGroups(this)
                } ?: listOf<JFilterGroup>()
            }

    override fun getCachedFirstCatalogPage(): Single<CatalogPage<JArtworkDetailed>> {
        return Single.never()
    }

    override fun getInvitation(limit: Int): Single<ArrayList<JInvitation>> {
        return Single.never()
    }

    /**
     * Supplies the session whose token the detail lookups hash for the event service.
     */
    fun getUserService(): UserSession = mLabelsVM.userService

    override fun getGalleryAccountDetails(ownerAccountId: String?): Single<JsonGallery> {
        return Single.never()
    }

    override fun getOVRArtworks(
        galleryId: Long?,
        eventId: Long,
        offset: Int,
        pageSize: Int
    ): Single<CatalogPage<JArtworkDetailed>> {
        return Single.never()
    }

    /**
     * doAfterNext stores the new token only after the subscriber has received the page, so code
     * inside onNext that requests the next page still sends the old token.
     */
    fun getArtistArtworks(
        artistId: Long,
        showId: String?,
        offset: Int,
        pageSize: Int
    ): Observable<CatalogPage<JArtworkDetailed>> =
        remoteCatalogService.getArtistArtworks(
            artistId = artistId,
            showIds = showId,
            offset = offset,
            pageSize = pageSize,
            pageToken = pageToken,
            locale = AuthHelper.Hasher.hash(localUserService.userToken)
        )
            .toObservable()
            .subscribeOnBackground()
            .map(CatalogPageMapper(ArtworkDetailMapper()))
            .doAfterNext { pageToken = it.pageToken }

    /**
     * Reads and writes the same pageToken as getArtistArtworks, with the same timing of the
     * update.
     */
    fun getGalleryArtworks(
        galleryId: Long,
        offset: Int,
        pageSize: Int
    ): Observable<CatalogPage<JArtworkDetailed>> =
        remoteCatalogService.getGalleryArtworks(
            galleryId = galleryId,
            offset = offset,
            pageSize = pageSize,
            pageToken = pageToken,
            locale = AuthHelper.Hasher.hash(localUserService.userToken)
        )
            .toObservable()
            .subscribeOnBackground()
            .map(CatalogPageMapper(ArtworkDetailMapper()))
            .doAfterNext { pageToken = it.pageToken }

    /**
     * Sort and catalog-type values sent to the remote service.
     */
    private companion object {
        private const val CATALOG_TYPE = "artwork"
        private const val SORT_BY_TITLE = "title"
        private const val SORT_BY_POSITION_ASC = "position asc"
        private const val SORT_BY_POSITION = "position"
    }
}
