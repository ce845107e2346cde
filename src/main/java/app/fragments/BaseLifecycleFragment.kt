/*
 * Base MVP fragment that inflates an optional layout and drives a second lifecycle registry for
 * options-menu items. The registry is created in onCreate and receives ON_START each time the
 * options menu is built, ON_STOP when the fragment stops and ON_DESTROY when it is destroyed.
 * Observers that subclasses register in onCreateMenuItems therefore follow the menu rather than
 * the fragment's own lifecycle.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import analytics.AnalyticsTracker2
import mvp.MvpFragment
import presenter.ActivityStore
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter

abstract class BaseLifecycleFragment<V : LocationDetailContract, P : Presenter> :
	MvpFragment<V, P>(), BaseContract, AnalyticsTracker2.TrackableScreen {
	private lateinit var menuLifecycle: LifecycleRegistry
	private val lifecycleHelper = ActivityStore()

	@LayoutRes
	protected open fun getLayoutResId() = 0

	override fun getLifecycleHelper() = lifecycleHelper

	override fun getActivity2(): FragmentActivity? = activity

	protected open fun onCreateMenuItems(
		menu: Menu, inflater: MenuInflater,
		menuLifecycle: Lifecycle
	) {
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		menuLifecycle = LifecycleRegistry(this)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		onCreateMenuItems(menu, inflater, menuLifecycle)
		// Sent after subclasses have added their items, so observers attached in onCreateMenuItems
		// are brought to the started state together with the menu.
		menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return if (getLayoutResId() == 0) {
			super.onCreateView(inflater, container, savedInstanceState)
		} else {
			inflater.inflate(getLayoutResId(), container, false)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		releaseLifecycle()
	}

	override fun onStop() {
		super.onStop()
		menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
	}
}
