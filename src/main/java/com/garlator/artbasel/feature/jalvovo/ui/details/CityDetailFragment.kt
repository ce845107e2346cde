/*
 * Shows a city's detail screen as a tabbed pager whose pages are fragments that CityTabsAdapter
 * builds from the city unwrapped from the arguments. The tab view reports its page count,
 * visibility and emptiness through callbacks set in setupTabListeners. These remove the first page
 * in some layouts, expand or collapse the host activity's collapsing toolbar, and show the empty
 * state. A UserSession callback inserts a recommendations page at index 3 once the session reports
 * success. Order matters: onAttach captures the activity callbacks, onCreate injects the session
 * and unwraps the city, and onViewCreated wires the listeners.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import feature.jalvovo.ui.BaseTabFragment
import app.selteno.SelvoRixFragment
import app.norterio.CityRecommendationsHostFragment
import ui.citytabs.CityTabsAdapter
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.user.UserSession
import app.callbacks.ActivityCallbacks
import app.callbacks.EventsCatalogueFragment
import app.ext.hide
import app.ext.requireArgs
import app.ext.requireArtBaselApplication
import catalog.list.GalleryFragment
import java.util.concurrent.TimeUnit
import org.parceler.Parcels
import app.placedetails.BasePagerAdapter
import app.jalvovo.recommenders.CityRecommendersFragment
import stories.StoriesFragment
import tabs.TabPageChangeListener
import app.widgets.DisposableBag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CityDetailFragment : BaseTabFragment() {
    enum class CityTab {
        ALL,
        EVENTS,
        GALLERIES,
        RECOMMENDATIONS,
        STORIES,
        NONE
    }

    /**
     * Holds every subscription passed through addDisposable until clearDisposables, which
     * onDestroy calls.
     */
    private val disposables = DisposableBag()
    /**
     * Set by injection in onCreate; if appComponent is null the injection is skipped, and the
     * later use in onViewCreated throws because this lateinit was never set.
     */
    lateinit var localUserService: UserSession
    private lateinit var city: JCity
    /**
     * The attaching context cast in onAttach; a host that does not implement ActivityCallbacks
     * fails there with a ClassCastException.
     */
    private lateinit var eventDisplaySwitcher: ActivityCallbacks

    private val userListener = object : UserSession.UserCallback {
        override fun onSuccess() {
            addRecommendationPage()
        }

        // Errors are ignored, so the pager keeps its current pages.
        override fun onError() {}
    }

    private fun addRecommendationPage() {
        // The adapter is cast directly, so this requires the pager to already hold a
        // CityTabsAdapter.
        with(mBinding.viewpager.adapter as CityTabsAdapter) {
            addPage(CityRecommendationsHostFragment.newInstance(city), 3)
        }
    }

    private fun removeEmptyRecommendationPage() {
        with(mBinding.viewpager.adapter as CityTabsAdapter) {
            // Acts only with exactly three pages, when the third is a recommendations host whose
            // recommenders are not ready; in that case the first page is dropped if it is a
            // SelvoRixFragment.
            if (count == 3) {
                val item = getItem(2)
                if (item is CityRecommendationsHostFragment && !item.isRecommendersReady()) {
                    (getItem(0) as? SelvoRixFragment)?.let {
                        removePage(0)
                    }
                }
            }
        }
    }

    private fun setupTabListeners() {
        // Visibility changes go through a 300 ms debounce, so a burst such as true, false, true
        // inside that window produces a single expand; results come back on the main thread
        // because they touch views.
        val append = PublishSubject.create<Boolean>()
        addDisposable {
            append.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (requireActivity() as CityDetailActivity).run {
                        if (it) {
                            collapsingToolbarDelegate.setExpanded(true)
                        } else {
                            collapsingToolbarDelegate.setExpanded(false)
                        }
                    }
                }
        }

        mBinding.tabsview.run {
            // The tab strip starts hidden; its later visibility is reported through
            // onTabsVisibilityChanged.
            hide()
            onTabsVisibilityChanged = {
                append.onNext(it)
            }
            notifyPageCount = { pageCount ->
                with(mBinding.viewpager.adapter as CityTabsAdapter) {
                    // With two pages whose first is a SelvoRixFragment, that first page is
                    // removed, leaving one page.
                    if (pageCount == 2 && getItem(0) is SelvoRixFragment) {
                        removePage(0)
                    }
                }
                if (pageCount == 3) {
                    removeEmptyRecommendationPage()
                }
            }
            onPagerEmpty = {
                setEmptyStateError(it)
            }
        }
    }

    /**
     * Override to create an fragment PagerAdapter for the given city.
     */
    override fun createPagerAdapter(): PagerAdapter = CityTabsAdapter(childFragmentManager, city)

    override fun setEmptyStateError(isShowError: Boolean) {
        super.setEmptyStateError(isShowError)
        if (isShowError) {
            // Only disables the toggle; a later call with false leaves it as it was.
            eventDisplaySwitcher.setMapToggleEnabled(false)
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun getCurrentTab() = with(mBinding.viewpager) {
        // Maps the fragment class of the current page to a CityTab, with NONE for any other type.
        when ((adapter as BasePagerAdapter).getItem(currentItem)) {
            is SelvoRixFragment -> CityTab.ALL
            is EventsCatalogueFragment -> CityTab.EVENTS
            is GalleryFragment -> CityTab.GALLERIES
            is CityRecommendationsHostFragment -> CityTab.RECOMMENDATIONS
            is StoriesFragment -> CityTab.STORIES
            else -> CityTab.NONE
        }
    }

    fun isShowingRecommendations(): Boolean {
        // Returns false before inflation or while the pager is empty, so it never reads the
        // binding or indexes an empty adapter.
        if (this@CityDetailFragment.isInflated()) {
            val adapter = mBinding.viewpager.adapter as BasePagerAdapter
            if (adapter.count > 0) {
                val item = adapter.getItem(
                    mBinding.viewpager.currentItem,
                )
                return item is CityRecommendationsHostFragment
            }
        }
        return false
    }

    fun addDisposable(disposable: () -> Disposable) {
        // The lambda runs at once, and its Disposable is kept until clearDisposables.
        disposables.add(disposable())
    }

    fun resolvePage(): Boolean? {
        (mBinding.viewpager.adapter as BasePagerAdapter).getItem(mBinding.viewpager.currentItem)
        return null
    }

    fun refreshTabs() {
        removeEmptyRecommendationPage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventDisplaySwitcher = context as ActivityCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().requireArtBaselApplication().appComponent?.injectCityDetail(
            this,
        )
        // The key must match the one newInstance writes, and createPagerAdapter reads city, so it
        // cannot run before this line.
        city = Parcels.unwrap(requireArgs().getParcelable("ARG_CITY"))
    }

    override fun onDestroy() {
        // Unregisters so the session stops calling addRecommendationPage on this fragment.
        localUserService.removeCallback(userListener)
        clearDisposables()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabListeners()

        // Keeps up to four pages on each side of the current one created, so every page of a
        // five-page pager stays alive.
        mBinding.viewpager.offscreenPageLimit = 4
        mBinding.viewpager.addOnPageChangeListener(TabPageChangeListener(mBinding.viewpager))

        // Registered after the adapter exists, because the callback casts
        // mBinding.viewpager.adapter.
        localUserService.addCallback(userListener)

        attachEmptyStateView()
    }

    companion object {
        fun newInstance(city: JCity): CityDetailFragment {
            return CityDetailFragment().apply {
                arguments = Bundle().apply {
                    // Parceler wraps the city under the same key that onCreate unwraps.
                    putParcelable("ARG_CITY", Parcels.wrap(city))
                }
            }
        }
    }
}
