package app.presenter

import io.reactivex.disposables.Disposable
import app.widgets.DisposableBag
import viewmodel3.Presenter

abstract class DisposableViewModel : Presenter() {

    private val disposables = DisposableBag()

    // clear() disposes them and keeps the bag open; a disposed bag would drop each later one at once
    private fun disposeAll() {
        disposables.clear()
    }

    // Subclasses that need the bound model override this.
    override fun onBind() {
    }

    override fun onStart() {
        super.onStart()
        // Each start disposes and empties everything added before, so earlier subscriptions don't
        // outlive a restart.
        disposeAll()
    }

    fun addDisposable(disposable: Disposable?) {
        // A null argument throws NullPointerException here.
        disposables.add(disposable!!)
    }

    protected fun disposeDisposable(disposable: Disposable) {
        if (isActive(disposable)) {
            disposable.dispose()
        }
    }

    protected fun isActive(disposable: Disposable?): Boolean =
        disposable != null && !disposable.isDisposed
}
