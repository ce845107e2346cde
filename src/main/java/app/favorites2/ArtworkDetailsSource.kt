package app.favorites2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType

/** The user's favourites (CityFavoriteRepository): fetched into the local store, removed and added for coroutine callers. */
interface ArtworkDetailsSource {
    suspend fun fetchAll()

    suspend fun fetchDetails(t: CatalogTarget): ApiResult<Boolean>

    fun isSupported(artwork_id: Long, artBaselType: ArtBaselType): Boolean

    suspend fun updateDetails(catalogTarget: CatalogTarget): ApiResult<Boolean>
}
