package app.fragments

import android.os.Bundle
import mvp.heldPresenter
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter

/**
 * A BaseFragment driven by a Presenter, the way MvpFragment drives a plain fragment: the
 * presenter is made once by createPresenter and kept in a PresenterViewModel, and it is attached
 * to getMvpView() while the fragment is started.
 */
abstract class BasePresenterFragment<V : LocationDetailContract, P : Presenter> : BaseFragment() {

    abstract fun createPresenter(): P

    abstract fun getMvpView(): V

    val presenter: P by lazy(LazyThreadSafetyMode.NONE) { heldPresenter(::createPresenter) }

    /** The presenter is made before the view, whose set-up may read what createPresenter sets. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(getMvpView())
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /** Presenter.onStart is the presenters' tear-down (their fragments call it in onDestroy too). */
    override fun onDestroy() {
        presenter.onStart()
        super.onDestroy()
    }
}
