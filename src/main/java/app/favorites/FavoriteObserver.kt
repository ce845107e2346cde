package app.favorites

import jg.n_2
import ng.b_2

abstract class FavoriteObserver(favoriteRepository: FavoriteRepository) {
    private var subscription: b_2?

    init {
        subscription = favoriteRepository.observeChanges()
            .subscribeOn(kh.a_2.b())
            .observeOn(mg.a_2.a())
            .onErrorResumeNext(n_2.never())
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
