package mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter
import viewmodel3.PresenterViewModel

/**
 * A fragment driven by a Presenter: the presenter is created once by createPresenter and kept in
 * a PresenterViewModel, so it outlives configuration changes; it is attached to getMvpView()
 * while the fragment is started.
 */
abstract class MvpFragment<V : LocationDetailContract, P : Presenter> : Fragment() {

    abstract fun createPresenter(): P

    abstract fun getMvpView(): V

    val presenter: P by lazy(LazyThreadSafetyMode.NONE) { heldPresenter(::createPresenter) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { presenter.onRestoreInstanceState(it) }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(getMvpView())
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }
}

/**
 * The fragment's presenter, kept in its PresenterViewModel so it outlives configuration changes;
 * create makes it the first time.
 */
@Suppress("UNCHECKED_CAST")
fun <P : Presenter> Fragment.heldPresenter(create: () -> P): P {
    val holder = ViewModelProvider(
        this,
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    )[PresenterViewModel::class.java]
    if (holder.presenter == null) {
        holder.setPresenter(create())
    }
    return holder.presenter as P
}
