/*
 * Opens, closes and records filter screens for the showroom tabs in response to actions sent
 * through its relay. The constructor registers the delegate with the given lifecycle. On ON_CREATE
 * it subscribes to relay events on the main thread and sends each action to the matching show,
 * hide or save step, and on ON_DESTROY it disposes that subscription. The show steps record which
 * target is open so a later save can store its map under that target. Each change is published
 * through stateLiveData.
 */
package com.garlator.artbasel.feature.ovr.filters

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.mch.artbasel.R
import app.widgets.DisposableBag
import eventfilter.EventFiltersFragment
import filter.viewmodel.FilterFragment
import showroom.filter.events.FilterAction
import showroom.filter.events.FilterActionRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.parceler.Parcel

/**
 * A delegate used to manage filtering behaviour.
 * This class is responsible for showing/hiding and applying filters
 *
 * @param fm the [FragmentManager] which will be used to show the [FilterFragment] to apply filters
 * @param lifecycle the [Lifecycle] this delegate observes
 */
class ShowroomFiltersDelegate(fm: FragmentManager, lifecycle: Lifecycle): LifecycleObserver {

    /**
     * An enum with all the values that can be filtered by this delegate
     */
    @Parcel
    enum class FilterFor {
        ROOMS_TAB,
        ARTWORKS_TAB,
        BROWSE_EVENTS_TAB,
        SPECIAL_ROOMS_TAB,
        ARCHIVED_SPECIAL_ROOM,
    }

    /**
     * Values published on stateLiveData; after an apply, ON_HIDE comes first and ON_APPLIED
     * follows later.
     */
    enum class FilterState {
        ON_SHOW,
        ON_HIDE,
        ON_APPLIED
    }

    private val fragmentManager: FragmentManager = fm
    private val disposables = DisposableBag()
    val filterRepository: FilterActionRelay = FilterActionRelay()
    val stateLiveData: MutableLiveData<FilterState> = MutableLiveData()
    /**
     * Set only by the show methods and null until the first show, so a save that arrives before
     * any show stores nothing.
     */
    private var selectedFilterFor: FilterFor? = null
    /**
     * Starts true and changes only when a ClearAllFilters action arrives.
     */
    private var enabled = true
    /**
     * Holds at most one map per target; saving again for the same target replaces the earlier map.
     */
    private val filterStates: HashMap<FilterFor, HashMap<*, *>> = HashMap()
    val isEnabled: Boolean
        get() = enabled

    /**
     * Both show methods add their fragment under the tag this checks, and hideFragment removes it.
     */
    val isFiltersClosed: Boolean
        get() = fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT) == null

    init {
        lifecycle.addObserver(this)
    }

    fun getFilters(filterFor: FilterFor): HashMap<*, *>? {
        return filterStates[filterFor]
    }

    /**
     * Hides first, so ON_HIDE is set before ON_APPLIED, which is posted 500 ms later on the
     * calling thread's looper. A thread with no looper gets no ON_APPLIED.
     */
    private fun saveFilters(filters: HashMap<*, *>) {
        hideFragment()
        selectedFilterFor?.let {
            filterStates[it] = filters
        }
        Looper.myLooper()?.let {
            Handler(it).postDelayed({ stateLiveData.value = FilterState.ON_APPLIED }, 500)
        }
    }

    /**
     * Used only for BROWSE_EVENTS_TAB. The lambda builds a fragment from the map stored for this
     * target.
     */
    private fun showFilterPanel(filterFor: FilterFor, filters: Filters?) {
        selectedFilterFor = filterFor
        val localFragment = EventFiltersFragment.create(
            filters,
        ) {
            EventFiltersFragment.createFromState(filterStates[filterFor]) {
                EventFiltersFragment()
            }
        }

        // Commit only while the fragment manager's state is not saved
        fragmentManager.beginTransaction()
            .add(android.R.id.content, localFragment, TAG_FILTERS_FRAGMENT)
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.no_op)
            .show(localFragment)
            .takeIf { !fragmentManager.isStateSaved }
            ?.commitNow()

        // Set even when the transaction above was skipped because state was already saved.
        stateLiveData.value = FilterState.ON_SHOW
    }

    /**
     * Used for every target except BROWSE_EVENTS_TAB. It works like showFilterPanel but with
     * FilterFragment, which also receives the target.
     */
    private fun showFilterSheet(filterFor: FilterFor, filters: Filters?) {
        selectedFilterFor = filterFor
        val localFragment = FilterFragment.newInstance(filterFor, filters) {
            FilterFragment.newInstanceWithSelected(filterStates[filterFor]) {
                FilterFragment()
            }
        }

        fragmentManager.beginTransaction()
            .add(android.R.id.content, localFragment, TAG_FILTERS_FRAGMENT)
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.no_op)
            .show(localFragment)
            .takeIf { !fragmentManager.isStateSaved }
            ?.commitNow()

        stateLiveData.value = FilterState.ON_SHOW
    }

    /**
     * If no fragment carries the tag, nothing happens, and ON_HIDE is not published.
     */
    private fun hideFragment() {
        fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT)?.let { fragment ->
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.no_op, R.anim.slide_out_down)
                .remove(fragment)
                .takeIf { !fragmentManager.isStateSaved }
                ?.commitNow()

            stateLiveData.value = FilterState.ON_HIDE
        }
    }

    /**
     * The relay subscription is made here, so actions sent before ON_CREATE are not handled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        addDisposable {
            filterRepository.events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when(it) {
                        is FilterAction.ShowFilters -> {
                            // Only the events tab gets the panel; every other target gets the
                            // sheet.
                            if (it.filterFor == FilterFor.BROWSE_EVENTS_TAB) {
                                showFilterPanel(filterFor = it.filterFor, filters = it.filters)
                            } else {
                                showFilterSheet(filterFor = it.filterFor, filters = it.filters)
                            }
                        }

                        is FilterAction.DismissFilters -> hideFragment()
                        is FilterAction.HideAndApplyFilters -> saveFilters(filters = it.filters)
                        is FilterAction.ClearAllFilters -> enabled = it.isClearAllTapped
                    }
                }
        }
    }

    /**
     * Disposes the relay subscription so no action reaches this delegate after the lifecycle ends.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        clearDisposables()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Invokes the factory at once and keeps the resulting Disposable until clearDisposables runs.
     */
    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    companion object {
        private const val TAG_FILTERS_FRAGMENT = "SHOWROOM_TAG_FILTERS_FRAGMENT"
    }

}
