package app.favorites

import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType
import io.reactivex.Observable

/**
 * The signed-in user's favourites of the older (Dagger) stack: a lookup, a change that is queued
 * and synced to the server, and the stream of changes.
 */
interface FavoriteRepository {
    fun isFavorite(id: Long, type: ArtBaselType): Boolean

    fun setFavorite(item: CatalogTarget, favorite: Boolean): Boolean

    fun observeChanges(): Observable<FavoriteAction>
}
