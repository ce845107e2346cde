/*
 * Adapts FavoriteRepository's network calls to the ArtworkDetailsSource contract. Add and remove
 * turn a CatalogTarget into an entity type and a string id, then reduce the result to a boolean.
 * Favorite checks are answered from FavoritesDao, which loadFavorites fills, so isFavorite
 * reflects the server only after a successful load.
 */
package app.favorites2

import app.data.result.ApiResult
import app.storage.FavoritesDao
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType

class CityFavoriteRepository(private val favoriteRepository: FavoriteRepository) : ArtworkDetailsSource {

    override fun isFavorite(id: Long, type: ArtBaselType): Boolean = FavoritesDao.isFavorite(id,  type)

    override suspend fun removeFavorite(target: CatalogTarget) : ApiResult<Boolean>  {
        return favoriteRepository.removeFavorite(target.type.entityType, target.id.toString())
            .mapFavoriteResult()
    }

    override suspend fun addFavorite(target: CatalogTarget) : ApiResult<Boolean> {
        return favoriteRepository.addFavorite(target.type.entityType, target.id.toString())
            .mapFavoriteResult()
    }

    override suspend fun loadFavorites() {
        val result = favoriteRepository.getFavorites()
        // On any result other than Success, the stored favorites stay as they were.
        if (result is ApiResult.Success) {
            FavoritesDao.replaceAll(result.value)
        }
    }

    /**
     * Only EmptySuccess yields true; every other result, including a Success carrying a body,
     * becomes Success(false).
     */
    private fun ApiResult<Any>.mapFavoriteResult(): ApiResult<Boolean> = when (this) {
        is ApiResult.EmptySuccess -> ApiResult.Success(true)
        else -> ApiResult.Success(false)
    }
}
