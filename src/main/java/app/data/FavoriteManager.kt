/*
 * Keeps favorites in step with a remote service. favorite and unfavorite send the change on the io
 * scheduler. Only on success do they write it to FavoritesDao and record it through item actions;
 * errors are ignored. submit runs the request builder at once and keeps the returned Disposable in
 * a bag. loadFavorites fetches the whole list, observes it on the main thread and replaces both
 * the favorite queue and the DAO with it, while isInProgress reports whether a load is running.
 */
package app.data

import app.favorites.FavoriteQueue
import app.storage.FavoritesDao
import app.ui.common.ItemActionsPresenter
import app.widgets.DisposableBag
import artwork.details.ArtworkReminderActions
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.response.FavoriteResponse
import com.garlator.artbasel.services.RemoteFavoriteService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FavoriteManager(
    private val favoriteQueue: FavoriteQueue,
    private val remoteFavoriteService: RemoteFavoriteService
) {

  private val disposables = DisposableBag()
  @Volatile private var isInProgress: Boolean = false
  /**
   * Only the latest load is kept here, so disposePending can cancel it.
   */
  private var pendingSubscription: Disposable? = null

  interface LoadRequest {

  }

  fun favorite(item: CatalogTarget) {
    submit {
      remoteFavoriteService.favorite(item.type.entityType, item.id.toString())
          .subscribeOn(Schedulers.io())
          .subscribe({
            FavoritesDao.setFavorite(item, true)
            createItemActions(item).trackFavorited()
          }, { })
    }
  }

  fun unfavorite(item: CatalogTarget) {
    submit {
      remoteFavoriteService.unfavorite(item.type.entityType, item.id.toString())
          .subscribeOn(Schedulers.io())
          .subscribe({
            FavoritesDao.setFavorite(item, false)
            createItemActions(item).trackUnfavorited()
          }, { })
    }
  }

  fun isInProgress(): Boolean = isInProgress

  // Artworks get their own actions, every other target the generic ones
  private fun createItemActions(item: CatalogTarget): ItemActionsPresenter = when (item) {
    is CatalogTarget.ArtworkTarget -> ArtworkReminderActions(item)
    else -> ItemActionsPresenter(item)
  }

  fun setInProgress(inProgress: Boolean) {
    isInProgress = inProgress
  }

  fun submit(disposable: () -> Disposable) {
    disposables.add(disposable())
  }

  fun loadFavorites(request: LoadRequest?) {
    isInProgress = true
    // Cancelling the previous load keeps an older response from overwriting the list of a newer
    // one.
    disposePending()
    pendingSubscription = remoteFavoriteService.getMyFavorites()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          setInProgress(false)
          favoriteQueue.replaceAll(it.toMutableList())
          syncFavorites(it)
        }, { setInProgress(false) })
  }

  private fun disposePending() {
    pendingSubscription?.dispose()
  }

  private fun syncFavorites(items: List<FavoriteResponse>) {
    FavoritesDao.replaceAll(items)
  }

}
