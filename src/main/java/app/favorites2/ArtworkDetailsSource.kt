package app.favorites2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType

/** The user's favourites (CityFavoriteRepository): fetched into the local store, removed and added for coroutine callers. */
interface ArtworkDetailsSource {
    suspend fun loadFavorites()

    suspend fun removeFavorite(target: CatalogTarget): ApiResult<Boolean>

    fun isFavorite(id: Long, type: ArtBaselType): Boolean

    suspend fun addFavorite(target: CatalogTarget): ApiResult<Boolean>
}
