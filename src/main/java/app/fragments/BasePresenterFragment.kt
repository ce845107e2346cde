package app.fragments

import androidx.lifecycle.ViewModelProvider
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter
import viewmodel3.PresenterViewModel

/**
 * A BaseFragment driven by a Presenter, the way MvpFragment drives a plain fragment: the
 * presenter is made once by createPresenter and kept in a PresenterViewModel, and it is attached
 * to getMvpView() while the fragment is started.
 */
abstract class BasePresenterFragment<V : LocationDetailContract, P : Presenter> : BaseFragment() {

    abstract fun createPresenter(): P

    abstract fun getMvpView(): V

    @Suppress("UNCHECKED_CAST")
    val presenter: P by lazy(LazyThreadSafetyMode.NONE) {
        val holder = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[PresenterViewModel::class.java]
        if (holder.presenter == null) {
            holder.setPresenter(createPresenter())
        }
        holder.presenter as P
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        presenter.attach(getMvpView())
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }
}
