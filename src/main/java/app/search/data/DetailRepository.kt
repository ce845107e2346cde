package app.search.data

import app.data.result.ApiResult
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.newfeature.models.JSONResponseList

/**
 * The options of the catalogue's search and filters (SearchRepository): view and sort options,
 * categories, and artists or galleries matching a keyword, each as a list of JSearch.
 */
interface DetailRepository {
    suspend fun getViewOptions(): ApiResult<JSONResponseList<JSearch>>
    suspend fun getSortOptions(): ApiResult<JSONResponseList<JSearch>>
    suspend fun getLandeToSortOptions(): ApiResult<JSONResponseList<JSearch>>
    suspend fun getCategories(categoryId: String?, sort: String?, includeAll: Boolean): ApiResult<JSONResponseList<JSearch>>
    suspend fun getArtistSearchResults(configuration: CatalogConfiguration?, keyword: String?, sort: String?, offset: Int, limit: Int): ApiResult<JSONResponseList<JSearch>>
    suspend fun getGallerySearchResults(galleryId: String?, keyword: String?, sort: String?, includeAll: Boolean, offset: Int, limit: Int): ApiResult<JSONResponseList<JSearch>>
}
