/*
 * Shows an online gallery's details as swipeable tabs driven by a presenter through the
 * GalleryView callbacks. The pager and tabs are not built until the presenter delivers a gallery
 * to showGallery. The adapter starts with overview and show-catalog pages, and showGallery then
 * appends an events page when the gallery has an account id and a locations page when it has
 * addresses. Location updates pass through the fragment to the adapter, which caches the last one
 * so a locations page created later still receives it. Tab-strip visibility changes are forwarded
 * to the hosting detail activity.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery

import android.content.Context
import android.content.res.Resources
import android.database.DataSetObserver
import android.location.Location
import android.os.Bundle
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.feature.jalvovo.ui.details.events.EventsFragmentFactory
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineFragment
import app.ui.common.GalleryDetailListener
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.events.GalleryEventsFragment
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations.GalleryLocationsFragment
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryOverViewFragment
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.showcatalog.GalleryShowCatalogFragment
import com.garlator.artbasel.fragments.MVPPagerFragment
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.model.java.JGalleryDetailed
import app.widgets.DisposableBag
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.util.permissions.DefaultPermissionChecker
import com.garlator.artbasel.view.TabFragmentAdapter
import com.garlator.artbasel.view.pager.PageChangeSyncListener
import com.garlator.artbasel.view.widget.SelfHideTabLayout
import com.mch.artbasel.R
import com.patloew.rxlocation.FusedLocation
import com.patloew.rxlocation.RxLocation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GalleryDetailOnlineFragment : CatalogDetailOnlineFragment<GalleryView, GalleryPresenter>(),
    GalleryView, GalleryDetailActions {

    @BindView(R.id.viewpager)
    lateinit var viewpager: ViewPager

    @BindView(R.id.tabsview)
    lateinit var tabsView: SelfHideTabLayout

    @BindView(R.id.progress)
    lateinit var progress: ContentLoadingProgressBar

    private val disposables = DisposableBag()

    /**
     * Assigned only in setupPagerAndTabs, so setCurrentLocation and the tab adders need
     * showGallery to have run first.
     */
    private lateinit var mAdapter: GalleryPagerAdapter

    private var detailListener: GalleryDetailListener? = null

    /**
     * The offscreen limit equals the page count so every tab stays alive. For example, it starts
     * at 2 and reaches 4 once the events and locations pages are added and the adapter reports the
     * change.
     */
    private fun setupPagerAndTabs() {
        // The local copy is the reference the observer closure captures.
        val viewpager = viewpager
        mAdapter = GalleryPagerAdapter(viewpager.resources, childFragmentManager, arguments)
        viewpager.adapter = mAdapter
        viewpager.offscreenPageLimit = mAdapter.count

        mAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                viewpager.offscreenPageLimit = mAdapter.count
            }
        })

        viewpager.addOnPageChangeListener(PageChangeSyncListener(viewpager))
        tabsView.setupWithViewPager(viewpager)
        // The tab strip starts hidden, and later visibility changes reach the activity through the
        // callback below.
        ViewVisibility.hide(tabsView)

        tabsView.setBackgroundResource(R.drawable.tab_layout_gradient_background)

        tabsView.setOnTabsVisibilityChanged { visible: Boolean ->
            (activity as? CatalogDetailOnlineActivity)?.let {
                if (visible) {
                    it.tabsVisibilityCallback().onTabsShown()
                } else {
                    it.tabsVisibilityCallback().onTabsHidden()
                }
            }
        }
    }

    /**
     * Scans the pages in order and scrolls with animation to the first show-catalog page. If none
     * is found it does nothing, and any adapter of another type throws.
     */
    override fun showCatalogTab() {
        val adapter = viewpager.adapter
        if (adapter is FragmentStatePagerAdapter) {
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i) is GalleryShowCatalogFragment) {
                    viewpager.setCurrentItem(i, true)
                    return
                }
            }
        } else if (adapter is FragmentPagerAdapter) {
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i) is GalleryShowCatalogFragment) {
                    viewpager.setCurrentItem(i, true)
                    return
                }
            }
        } else {
            throw IllegalArgumentException("The adapter of this " + viewpager.javaClass.simpleName + " must be a subclass of FragmentPagerAdapter or FragmentStatePagerAdapter.")
        }
    }

    override fun hasLocationPermission(): Boolean {
        // Throws if the fragment is not attached to a context.
        return DefaultPermissionChecker().isGranted(context!!)
    }

    override fun showProgress(visible: Boolean) {
        if (visible) {
            ViewVisibility.show(progress)
        } else {
            ViewVisibility.hide(progress)
        }
    }

    override fun showGallery(gallery: JGalleryDetailed) {
        // Each call builds a new adapter, so the tab order is overview, catalog, then optionally
        // events and locations, with the latter two appended last.
        setupPagerAndTabs()
        detailListener?.onGalleryLoaded(gallery)

        gallery.accountId?.let { mAdapter.addEventsTab(it) }

        mAdapter.addLocationsTab(gallery)
    }

    override fun setCurrentLocation(location: Location?) {
        // A null location is ignored and leaves the cached one in place.
        location?.let { mAdapter.updateLocation(it) }
    }

    override fun getLocationProvider(): FusedLocation {
        // Throws when called without an attached activity.
        val locationProvider: FusedLocation = RxLocation(activity!!).location()
        return locationProvider
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener stays null unless the host implements GalleryDetailListener.
        if (context is GalleryDetailListener) {
            detailListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_gallery_details_online
    }

    override fun createPresenter(): GalleryPresenter {
        val presenter = GalleryPresenter()
        // The presenter's dependencies are injected before the base class receives it.
        getComponent().inject(presenter)
        return presenter
    }

    override fun getGalleryFragment(): GalleryDetailOnlineFragment {
        return this
    }

    class GalleryPagerAdapter(
        private val resources: Resources,
        fragmentManager: FragmentManager,
        private val arguments: Bundle?
    ) : TabFragmentAdapter(fragmentManager), KoinComponent {

        /**
         * Resolved lazily through Koin when a tab title label is first needed.
         */
        private val translations: CatalogViewModel by inject()

        private var locationsFragment: GalleryLocationsFragment? = null
        /**
         * Holds the latest location even before a locations page exists, so addLocationsTab can
         * apply it.
         */
        private var lastLocation: Location? = null

        init {
            // With a null bundle both values are null. With a bundle lacking the key, getLong
            // yields 0.
            val id = arguments?.getLong("arg_id")
            val showId = arguments?.getString("arg_show_id")
            setFragments(listOf(GalleryOverViewFragment.newInstance(id, showId, false), GalleryShowCatalogFragment.newInstance(id, showId, false)))
        }

        fun addEventsTab(accountId: String) {
            val eventsFragment = GalleryEventsFragment()

            val type = JEventType().apply {
                setCategory(3)
                setAccountId(accountId)
            }

            // Inserting at the current count appends the page as the last tab.
            addFragment(
                EventsFragmentFactory.configure(
                    eventsFragment,
                    type,
                    null,
                    translations.labels().getLabel("eventsAndExhibitionsTabTitleLabel")
                ),
                count
            )
        }

        fun addLocationsTab(gallery: JGalleryDetailed) {
            val addresses = gallery.addresses

            // A gallery with null or empty addresses gets no locations page, and any earlier
            // locationsFragment is kept.
            if (addresses != null && !addresses.isEmpty()) {
                locationsFragment = GalleryLocationsFragment.newInstance(
                    gallery,
                    addresses,
                    translations.labels().getLabel("locationsTabTitleLabel")
                )

                lastLocation?.let { locationsFragment?.setCurrentLocation(it) }

                addFragment(locationsFragment!!, count)
            }
        }

        override fun getPageTitle(position: Int): String? {
            // Every page must be an MVPPagerFragment, otherwise the cast throws
            // ClassCastException.
            val fragment = getItem(position) as MVPPagerFragment<*, *>
            return fragment.getTabTitle()
        }

        fun updateLocation(currentLocation: Location) {
            // The location is cached first so a locations page added later also starts with it.
            lastLocation = currentLocation
            locationsFragment?.setCurrentLocation(currentLocation)
        }
    }
}
