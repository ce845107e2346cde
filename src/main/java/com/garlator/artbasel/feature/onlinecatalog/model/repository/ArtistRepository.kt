/*
 * Serves the artist catalog by forwarding page, filter and detail requests to the remote catalog
 * service and mapping its JSON replies into the app's artist and filter models. Paging is
 * stateful: each page request sends the configuration's current page token and overwrites it with
 * the token from the reply, so pages for one configuration must be requested in order. Filter and
 * detail calls subscribe on the IO scheduler and deliver on the Android main thread.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.repository

import io.reactivex.schedulers.Schedulers
import talbeto.FilterGroupMapper
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtistDetailedMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtistMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.CatalogPageMapper
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtistDetailed
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JInvitation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Only the page, filter and detail calls reach the remote service. The other overrides return
 * Single.never() and never call it.
 */
class ArtistRepository(private val mRemoteCatalogService: RemoteCatalogService) : CatalogOnlineRepository<JArtistCompact, JArtistDetailed> {

    /**
     * Page size is fixed at 20, so offsets advance 0, 20, 40. No schedulers are set here, so the
     * request runs on whatever thread the caller subscribes on.
     */
    override fun getCatalogPage(offset: Int, catalogConfiguration: CatalogConfiguration): Single<CatalogPage<JArtistCompact>> =
        mRemoteCatalogService.getArtistPage(
            catalogConfiguration.requestType,
            catalogConfiguration.showId,
            catalogConfiguration.searchQuery,
            catalogConfiguration.sectorFilterIds,
            offset,
            20,
            catalogConfiguration.pageToken)
            .map(CatalogPageMapper(ArtistMapper()))
            // Remember the token so the next request continues from this page
            .doOnSuccess { catalogPage -> catalogConfiguration.pageToken = catalogPage.pageToken }

    override fun getTalbeTo(showIds: String): Single<List<JFilterGroup>> {
        // onErrorReturn sits before map, so a failed request becomes JsonResponseFilters(null) and
        // reaches the subscriber as an empty list instead of an error.
        return mRemoteCatalogService.getTalbeTo(CATALOG_TYPE, showIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { JsonResponseFilters(null) }
                .map {
                    it.filters?.let { filterGroups ->  FilterGroupMapper().mapFilterGroups(filterGroups)  } ?: emptyList()
                }
    }

    /**
     * Single.never() emits neither a value nor an error, so a subscriber to any of these overrides
     * waits until it disposes or adds its own timeout.
     */
    override fun getGalleryAccountDetails(ownerAccountId: String?): Single<JsonGallery> {
        return Single.never()
    }

    override fun getOVRArtworks(galleryId: Long?, eventId: Long, offset: Int, pageSize: Int): Single<CatalogPage<JArtworkDetailed>> {
        return Single.never()
    }

    override fun getArtworkDetails(id: Long): Single<JArtistDetailed> {
        return Single.never()
    }

    override fun getInvitation(limit: Int): Single<ArrayList<JInvitation>> {
        return Single.never()
    }

    /**
     * The mapper runs after observeOn, so mapping happens on the main thread; toObservable emits
     * the single mapped artist and then completes.
     */
    override fun getDetails(id: Long): Observable<JArtistDetailed> {
        return mRemoteCatalogService.getArtistDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ArtistDetailedMapper())
                .toObservable()
    }

    override fun getCachedFirstCatalogPage() = Single.never<CatalogPage<JArtistCompact>>()

    override fun getCachedArtworkDetails(id: Long): Single<JArtistDetailed> {
        return Single.never()
    }

    companion object {
        /**
         * Sent as the catalog type argument of the filter request.
         */
        private const val CATALOG_TYPE = "artist"
    }
}
