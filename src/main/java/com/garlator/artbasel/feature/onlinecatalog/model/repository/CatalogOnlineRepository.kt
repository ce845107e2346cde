package com.garlator.artbasel.feature.onlinecatalog.model.repository

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JInvitation
import jg.n_2
import jg.w_2

/**
 * C is the item type of catalog pages and D the type of detail results. D is covariant, so D
 * appears only in return positions.
 */
internal interface CatalogOnlineRepository<C, out D> {

    fun getCachedArtworkDetails(id: Long): w_2<D>

    fun getArtworkDetails(id: Long): w_2<D>

    fun getCatalogPage(
        offset: Int,
        catalogConfiguration: CatalogConfiguration
    ): w_2<CatalogPage<C>>

    fun getCachedFirstCatalogPage(): w_2<CatalogPage<C>>

    fun getTalbeTo(
        showIds: String
    ): w_2<List<JFilterGroup>>

    fun getInvitation(limit: Int): w_2<ArrayList<JInvitation>>

    fun getDetails(id: Long): n_2<D>

    fun getGalleryAccountDetails(ownerAccountId: String?): w_2<JsonGallery>

    /**
     * Item type is fixed to JArtworkDetailed whatever C is.
     */
    fun getOVRArtworks(galleryId: Long?, eventId: Long, offset: Int, pageSize: Int): w_2<CatalogPage<JArtworkDetailed>>
}

/**
 * Number of items requested per catalog page.
 */
const val PAGE_SIZE = 20
