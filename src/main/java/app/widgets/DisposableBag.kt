package app.widgets

/**
 * Holds the screen's Rx subscriptions so they can be cleared or disposed together: RxJava's own
 * CompositeDisposable.
 */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
