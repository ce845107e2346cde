/*
 * Declares the contract a catalog repository fulfils: paged catalog lists of type C, detail
 * lookups of type D, filter groups, invitations, gallery account details and room artwork pages,
 * all returned as RxJava streams. PAGE_SIZE is the shared page size.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.repository

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JInvitation
import io.reactivex.Observable
import io.reactivex.Single

interface CatalogOnlineRepository<C, out D> {

    fun getCachedArtworkDetails(id: Long): Single<@UnsafeVariance D>

    fun getArtworkDetails(id: Long): Single<@UnsafeVariance D>

    fun getCatalogPage(
        offset: Int,
        catalogConfiguration: CatalogConfiguration
    ): Single<CatalogPage<C>>

    fun getCachedFirstCatalogPage(): Single<CatalogPage<C>>

    fun getTalbeTo(
        showIds: String
    ): Single<List<JFilterGroup>>

    fun getInvitation(limit: Int): Single<ArrayList<JInvitation>>

    fun getDetails(id: Long): Observable<@UnsafeVariance D>

    fun getGalleryAccountDetails(ownerAccountId: String?): Single<JsonGallery>

    fun getOVRArtworks(galleryId: Long?, eventId: Long, offset: Int, pageSize: Int): Single<CatalogPage<JArtworkDetailed>>
}

/**
 * Sent as the page size of every getCatalogPage request in ArtworkRepository.
 */
const val PAGE_SIZE = 20
