/*
 * Shows a gallery's detail screen as a swipeable pager with tabs. The presenter calls showGallery
 * once details arrive. That builds the pager with overview and show-catalog pages, then appends an
 * events page when the gallery has an account id and a locations page when it has addresses.
 * Location fixes arrive through updateLocation, and the adapter keeps the latest one for the
 * locations page. The tab strip starts hidden and reports visibility changes to the host
 * activity's toolbar.
 */
package app.gallery.detail

import analytics.AnalyticsTracker2 as AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import android.database.DataSetObserver
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.GalleryDetailsOnlineBinding
import app.event.ui.withEventType
import app.fragments.BasePageFragment
import app.ext.hide as hideView
import app.ext.show as showView
import app.gallery.online.EventsFragment
import app.labels2.LabelsViewModel
import app.location2.GalleryLocationsFragment
import app.permissions.LocationPermission
import app.placedetails.BasePagerAdapter
import app.ui.common.GalleryDetailListener
import tabs.TabPageChangeListener
import app.widgets.DisposableBag
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineActivity
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailsFragment
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryOverViewFragment
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.showcatalog.GalleryShowCatalogFragment
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.mch.artbasel.R
import com.patloew.rxlocation.FusedLocation
import com.patloew.rxlocation.RxLocation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GalleryDetailFragment : CatalogDetailsFragment<GalleryDetailViewContract, GalleryListPresenter>(), GalleryDetailViewContract, GalleryDetailView {

    private lateinit var galleryAdapter: GalleryPagerAdapter
    /**
     * Set only in onAttach when the host context implements GalleryDetailListener; otherwise it
     * stays null and onGalleryLoaded is simply skipped.
     */
    private var callbacks: GalleryDetailListener? = null
    private lateinit var binding: GalleryDetailsOnlineBinding
    private val disposableBag = DisposableBag()

    private fun setupViewPager() {
        val viewPager = binding.viewPager
        galleryAdapter = GalleryPagerAdapter(viewPager.resources, childFragmentManager, arguments)
        viewPager.adapter = galleryAdapter
        // Keeping every page offscreen means no page is destroyed while swiping; the observer
        // below raises the limit as the events and locations pages are appended.
        viewPager.offscreenPageLimit = galleryAdapter.count
        galleryAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                viewPager.offscreenPageLimit = galleryAdapter.count
            }
        })
        viewPager.addOnPageChangeListener(TabPageChangeListener(viewPager))
        val tabs = binding.tabsView
        tabs.setupWithViewPager(binding.viewPager)
        // Tabs start hidden and the tab view decides when to show them; the callback below
        // forwards each change to the toolbar of a CatalogDetailOnlineActivity host and does
        // nothing for any other host.
        tabs.hideView()
        tabs.setBackgroundResource(R.drawable.tab_layout_gradient_background)
        tabs.onTabsVisibilityChanged = { visible: Boolean ->
            val activity = activity as? CatalogDetailOnlineActivity
            activity?.apply {
                toolbarHelper?.setTabsVisible(visible)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_gallery_details_online

    /**
     * The new presenter is passed to the view model's injectGalleryList before it is returned.
     */
    override fun createPresenter(): GalleryListPresenter {
        return GalleryListPresenter().apply { obtainViewModel().injectGalleryList(this) }
    }

    override fun getMvpView(): GalleryDetailFragment = this

    /**
     * Scans pages from the first and smoothly scrolls to the first GalleryShowCatalogFragment; if
     * there is none, the current page stays. Both adapter branches run the same search, and any
     * other adapter type throws.
     */
    override fun showCatalogTab() {
        val viewPager: ViewPager = binding.viewPager
        val adapter = viewPager.adapter
        when (adapter) {
            is FragmentStatePagerAdapter -> {
                val count = adapter.count
                for (i in 0 until count) {
                    if (adapter.getItem(i) is GalleryShowCatalogFragment) {
                        viewPager.setCurrentItem(i, true)
                        break
                    }
                }
            }
            is FragmentPagerAdapter -> {
                val count = adapter.count
                for (i in 0 until count) {
                    if (adapter.getItem(i) is GalleryShowCatalogFragment) {
                        viewPager.setCurrentItem(i, true)
                        break
                    }
                }
            }
            else -> throw IllegalArgumentException("The adapter of this ${viewPager.javaClass.simpleName} must be a subclass of FragmentPagerAdapter or FragmentStatePagerAdapter.")
        }
    }

    /**
     * Returns the location permission check for the attached context; the presenter uses it to
     * decide whether to request a location fix.
     */
    override val isNetworkAvailable: Boolean
        get() = LocationPermission().hasPermissions(context!!)

    override fun setLoading(loading: Boolean) {
        binding.progressBar.apply {
            if (loading) this.showView() else this.hideView()
        }
    }

    /**
     * The pager is built here rather than in onCreateView, so galleryAdapter exists only after a
     * gallery arrives. Pages end up ordered overview, catalog, events (only with an accountId),
     * then locations (only with addresses).
     */
    override fun showGallery(gallery: JGalleryDetailed) {
        setupViewPager()
        callbacks?.onGalleryLoaded(gallery)
        gallery.accountId?.run(galleryAdapter::addEventsTab)
        galleryAdapter.addLocationsTab(gallery)
    }

    /**
     * A null fix is ignored; otherwise the adapter keeps it for a locations page that may be added
     * later.
     */
    override fun updateLocation(currentLocation: Location?) {
        currentLocation ?: return
        galleryAdapter.updateLocation(currentLocation)
    }

    override val locationProvider: FusedLocation
        get() = RxLocation(activity!!).location()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GalleryDetailListener) {
            callbacks = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GalleryDetailsOnlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Holds the pager's pages and takes tab titles from the Koin-injected labels repository. It
     * caches the last location so a locations page created later still receives it.
     */
    class GalleryPagerAdapter(private val resources: Resources, fm: FragmentManager, private val arguments: Bundle?) : BasePagerAdapter(fm), KoinComponent {

        private val stringService: LabelsViewModel by inject()

        private var locationsFragment: GalleryLocationsFragment? = null
        private var lastLocation: Location? = null

        init {
            // With null arguments both values are null; a Bundle without arg_id yields 0.
            val id = arguments?.getLong("arg_id")
            val showId = arguments?.getString("arg_show_id")
            replacePages(listOf(
                    GalleryOverViewFragment.newInstance(id, showId, false),
                    GalleryShowCatalogFragment.newInstance(id, showId, false)))
        }

        /**
         * Appends, at the end, an EventsFragment filtered by this account id and event category 3,
         * titled with the events label.
         */
        fun addEventsTab(accountId: String) {
            val eventsTabTitle = stringService.labelsRepository.getLabel("eventsAndExhibitionsTabTitleLabel")
            addPage(EventsFragment()
                    .withEventType(JEventType().apply {
                        category = 3
                        this.accountId = accountId
                    }, null, eventsTabTitle), count)
        }

        /**
         * Adds the locations page only when the address list is non-null and non-empty; any cached
         * location is handed over before the page is appended at the end.
         */
        fun addLocationsTab(gallery: JGalleryDetailed) {
            gallery.addresses?.run {
                if (isNotEmpty()) {
                    val title = stringService.labelsRepository.getLabel("locationsTabTitleLabel")
                    locationsFragment = GalleryLocationsFragment.newInstance(gallery, this, title)
                    lastLocation?.let { locationsFragment?.onLocation(it) }
                    addPage(locationsFragment!!, count)
                }
            }
        }

        /**
         * Every page must be a BasePageFragment, otherwise the cast throws; its appName is used
         * as the tab title.
         */
        override fun getPageTitle(position: Int): String = (getItem(position) as BasePageFragment<*, *>).getAppName()

        /**
         * Remembers the fix for a later addLocationsTab and forwards it to the existing locations
         * page, if there is one.
         */
        fun updateLocation(currentLocation: Location) {
            lastLocation = currentLocation
            locationsFragment?.onLocation(currentLocation)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackGalleryDetailScreen(this)
    }
}
