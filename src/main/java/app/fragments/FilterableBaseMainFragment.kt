/*
 * Keeps a presenter across configuration changes inside a PresenterViewModel keyed by the concrete
 * fragment class name. onCreate fetches or creates that holder, lets the presenter restore saved
 * state and logs it. onSaveInstanceState hands state back to the presenter, and onStart attaches a
 * newly created view to the holder. getPresenter relies on onCreate having set the holder first.
 */
package app.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.fragments.BaseFragment as BaseFragment2
import app.log.LogForest
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter
import viewmodel3.PresenterViewModel

abstract class FilterableBaseMainFragment<V : LocationDetailContract, P : Presenter> : BaseFragment2() {
	private var presenterHolder: PresenterViewModel? = null

	private fun obtainPresenterHolder(): PresenterViewModel {
		val provider = ViewModelProvider(this)
		// Keying by class name keeps different subclasses apart in one ViewModelStore. The
		// presenter is created only when the holder has none, so a recreated fragment reuses the
		// existing presenter.
		return provider.get(javaClass.name, PresenterViewModel::class.java).also {
			if (it.presenter == null) {
				it.presenter = createPresenter()
			}
		}
	}

	fun getPresenter(): P {
		return presenterHolder!!.presenter as P
	}

	protected abstract fun createPresenter(): P
	protected abstract fun createView(): V

	protected fun attachPresenter(presenter: Presenter) {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenterHolder = obtainPresenterHolder()
		if (savedInstanceState != null) {
			getPresenter().onRestoreInstanceState(savedInstanceState)
		}
		LogForest.verbose("Presenter: %s", getPresenter().toString())
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		if (getPresenter() != null) {
			getPresenter()!!.onSaveInstanceState(outState)
		} else {
			LogForest.withTag(javaClass.simpleName)
				.warn("There was no Presenter when saving the instance state. Are you sure it was correctly initialized?")
		}
	}

	override fun onStart() {
		super.onStart()
		attachPresenter(getPresenter())
		// createView is called on every start, so each start attaches a new view object.
		presenterHolder!!.attach(createView())
	}
}
