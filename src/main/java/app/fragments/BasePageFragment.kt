/*
 * Base for paged fragments that report to a PageRemovalListener once their page becomes visible
 * and once it has fully loaded. Both reports carry the position given to setPageVisibilityUpdater.
 * Each report fires at most once per instance and only after a listener is set; the listener is
 * dropped in onDestroy.
 */
package app.fragments

import app.placedetails.PageRemovalListener
import com.mch.artbasel.R
import viewmodel3.LocationDetailContract
import viewmodel3.Presenter

abstract class BasePageFragment<V : LocationDetailContract, P : Presenter> :
	BasePermissionFragment<V, P>() {
	private var pageVisibilityUpdater: PageRemovalListener? = null
	private var fragmentPosition = 0
	private var pageVisible = false
	private var pageFullyLoaded = false

	/**
	 * With no listener set, nothing is reported and the flag stays false, so a later call after
	 * setPageVisibilityUpdater still reports.
	 */
	protected fun flagPageFullyLoaded(excludeCurrentFragment: Boolean = false) {
		pageVisibilityUpdater?.apply {
			if (!pageFullyLoaded) {
				onPageFullyLoaded(fragmentPosition, excludeCurrentFragment)
				pageFullyLoaded = true
			}
		}
	}

	open fun getAppName(): String = getString(R.string.app_name)

	/**
	 * Signals to the [pageVisibilityUpdater] that the page is visible,
	 * if the callback is not `null`. The callback is called only once.
	 */
	protected fun flagPageVisible(): Boolean {
		pageVisibilityUpdater?.apply {
			if (!pageVisible) {
				onPageVisible(fragmentPosition)
				pageVisible = true
			}
		}
		// Stays false while no listener is set, however often this is called.
		return pageVisible
	}

	fun setPageVisibilityUpdater(pageVisibilityUpdater: PageRemovalListener, fragmentPosition: Int) {
		this.pageVisibilityUpdater = pageVisibilityUpdater
		this.fragmentPosition = fragmentPosition
	}

	override fun onDestroy() {
		super.onDestroy()
		pageVisibilityUpdater = null
	}
}
