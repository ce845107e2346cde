/*
 * Base for listeners that get a repository's favorite changes on the main thread, subscribing in
 * the constructor and receiving callbacks until dispose is called.
 */
package app.favorites

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class FavoriteObserver(favoriteRepository: FavoriteRepository) {
    private var subscription: Disposable?

    init {
        subscription = favoriteRepository.observeChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.never())
            .subscribe { favoriteItem: FavoriteAction -> onFavoriteChanged(favoriteItem) }
    }

    protected abstract fun onFavoriteChanged(favoriteItem: FavoriteAction)

    fun dispose() {
        // A second dispose call returns here without effect.
        if (subscription == null || subscription!!.isDisposed) {
            return
        }
        subscription!!.dispose()
    }
}
