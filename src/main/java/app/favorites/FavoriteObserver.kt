package app.favorites

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class FavoriteObserver(favoriteRepository: FavoriteRepository) {
    private var subscription: Disposable?

    init {
        subscription = favoriteRepository.observeChanges()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.never())
            .subscribe { favoriteItem: FavoriteAction -> onFavoriteChanged(favoriteItem) }
    }

    protected abstract fun onFavoriteChanged(favoriteItem: FavoriteAction)

    /**
     * Repeated calls do nothing.
     */
    fun dispose() {
        if (subscription == null || subscription!!.isDisposed) {
            return
        }
        subscription!!.dispose()
    }
}
