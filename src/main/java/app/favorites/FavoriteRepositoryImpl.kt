/*
 * Answers and records favorite state for the logged-in user by combining a local database with a
 * queue of pending actions, where a queued action overrides the database value. Writes go both to
 * a FavoriteManager and to the queue, observers receive the queue's change stream, and a failed
 * user session clears the queue.
 */
package app.favorites

import app.data.FavoriteManager
import app.storage.FavoritesDao
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.services.RemoteFavoriteService
import io.reactivex.Observable

class FavoriteRepositoryImpl(
    private val queue: FavoriteQueue,
    private val userService: UserSession,
    favoriteService: RemoteFavoriteService
) : FavoriteRepository {
    private val syncer: FavoriteManager

    init {
        syncer = FavoriteManager(queue, favoriteService)
        userService.setCallback(object : UserSession.UserCallback {
            override fun onSuccess() {
            }

            override fun onError() {
                queue.clear()
            }
        })
    }

    private fun syncIfIdle() {
        // Every isFavorite check starts a load with no request unless the manager reports one
        // already in progress.
        if (!syncer.isInProgress()) {
            sync(null)
        }
    }

    override fun isFavorite(id: Long, type: ArtBaselType): Boolean {
        if (!userService.isLoggedIn()) {
            return false
        }
        syncIfIdle()
        val isFavoriteInDb = FavoritesDao.isFavorite(id, type)
        // 0 falls back to the database, 1 forces true and 2 forces false; e.g. an item saved in
        // the database but queued as unmarked reads false.
        return when (queue.getState(id, type)) {
            0 -> isFavoriteInDb
            1 -> true
            2 -> false
            else -> false
        }
    }

    override fun setFavorite(item: CatalogTarget, favorite: Boolean): Boolean {
        if (!isLoggedIn()) {
            return false
        }
        if (favorite) {
            syncer.favorite(item)
        } else {
            syncer.unfavorite(item)
        }
        // Queuing the action means isFavorite reflects the new flag straight away, whatever the
        // database holds.
        queue.add(FavoriteAction(item, favorite))
        return true
    }

    override fun observeChanges(): Observable<FavoriteAction> {
        return queue.observe()
    }

    fun isLoggedIn(): Boolean {
        return userService.isLoggedIn()
    }

    fun sync(request: FavoriteManager.LoadRequest?) {
        syncer.loadFavorites(request)
    }
}
