/*
 * Hosts a city's detail page and its map as the two fragments of a DualFragmentActivity, and
 * switches between them with a text toggle placed in the toolbar menu. onCreate reads the city
 * from the intent and asks for label screens; once they load, the menu is rebuilt and the
 * fragments are set up. onPostCreate shows the city's image with a title overlay in the collapsing
 * toolbar, or a collapsed bar when there is no valid image URL. A flag set by the toggle marks the
 * map as shown: back presses and toggle visibility depend on it. appBarExpanded carries the app
 * bar's expansion from the list to the map and back.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details

import analytics.AnalyticsTracker2
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.DualFragmentActivity
import app.callbacks.ActivityCallbacks
import app.decoration.CatalogActionListener
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.CityDetailIntent
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mch.artbasel.R
import app.binding.ActivityCityDetailBinding
import util.rx.EventStreamHolder
import app.ext.disableDrag
import app.ext.enableDrag
import app.ext.fragmentManagerOf
import app.ext.hide
import app.ext.show
import showroom.filter.events.FilterActionRelay
import app.fragments.BaseFragment
import app.fragments.BaseFragment as BaseFragment2
import eventfilter.HostListener
import app.labels.LabelScreen
import localization.AccessibilityStrings
import com.garlator.artbasel.listeners.LocationListener2
import app.jalvovo.map2.MapContainerFragment
import menu.TextMenuItemRenderer
import app.resource.ResourceStatus
import app.widgets.DisposableBag
import app.widgets.FontHelper

public class CityDetailActivity :
    DualFragmentActivity(),
    DualFragmentActivity.FragmentSwitchListener,
    CatalogActionListener,
    ShowroomFiltersContract,
    HostListener,
    LocationListener2,
    ActivityCallbacks {

    private val disposableBag: DisposableBag = DisposableBag()
    /**
     * Assigned first in onCreate, ahead of super.onCreate, so it is set before anything the base
     * class calls back into; reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var mCity: JCity
    /**
     * Taken from a dimension resource, not from window insets; addTitleView uses it as a negative
     * top margin.
     */
    private var statusBarHeight: Int = 0
    private var toggleView: View? = null
    /**
     * Starts true. onMapFragmentShown saves whether the bar was open, and onListFragmentShown
     * reopens it to that state.
     */
    private var appBarExpanded: Boolean = true
    /**
     * Built in onPostCreate; addTitleView and the fragment-shown callbacks read it, so they must
     * not run before onPostCreate.
     */
    public lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    public lateinit var binding: ActivityCityDetailBinding
    private val filtersDelegate: ShowroomFiltersDelegate = ShowroomFiltersDelegate(fragmentManagerOf(this), lifecycle)
    private val filterState: EventStreamHolder = EventStreamHolder()
    /**
     * Empty until onPostCreate copies the city name into it; used as the toolbar's accessibility
     * title.
     */
    private var screenTitle: String = ""

    public override fun getLayoutView(): View {
            // Each call inflates a fresh binding and replaces the stored one, so
            // binding always points at the most recently returned root.
            binding = ActivityCityDetailBinding.inflate(layoutInflater)
            return binding.root
        }

    protected override fun shouldUseToolbar(): Boolean = true

    /**
     * The same view also anchors snackbars (getSnackbarAnchorView).
     */
    override fun getFragmentContainer(): View = binding.content

    override fun createFirstFragment(): CityDetailFragment = CityDetailFragment.newInstance(mCity)

    override fun createSecondFragment(): MapContainerFragment = MapContainerFragment.newInstance(mCity)

    override fun onCreate(savedInstanceState: Bundle?) {
        mCity = CityDetailIntent(intent).getCity()

        // Only applies when the application instance exists; a null instance is skipped.
        ArtBaselApplication.instance?.isLoggingEnabled = false

        statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height)

        // Registers the listener before super.onCreate runs.
        setListener(this)

        super.onCreate(savedInstanceState)

        // Each time the filters report ON_HIDE, the toolbar is installed again as the support
        // action bar.
        filtersDelegate.stateLiveData.observe(this) { state ->
            if (state == ShowroomFiltersDelegate.FilterState.ON_HIDE) {
                setSupportActionBar(binding.toolbar)
            }
        }

        // Only SUCCESS acts: the menu is rebuilt so the toggle can show the loaded "mapCTALabel"
        // text, and the fragments are initialised. Other statuses are ignored.
        mainViewModel.liveData.observe(this) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                invalidateOptionsMenu()
                initFragments()
            }
        }
        mainViewModel.loadLabels(
            LabelScreen.APP_CITY_DETAILS,
            LabelScreen.APP_RECOMMENDATIONS,
            LabelScreen.APPS_GALLERIES,
            LabelScreen.APPS_FLOOR_PLAN,
            LabelScreen.APP_MAPS
        )
    }

    protected override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, toolbarHelper)
        screenTitle = getTitleText().orEmpty()
        supportActionBar?.title = screenTitle
        setToolbarChildContentDescription(screenTitle, AccessibilityStrings.getLabel("cityDetailVoiceOverTitle"))
        // An image is used only if the URL is non-empty and URLUtil accepts it; otherwise the bar
        // stays collapsed and no title overlay is added.
        if (mCity.imageUrl.isNullOrEmpty() || !URLUtil.isValidUrl(mCity.imageUrl)) {
            toolbarHelper?.setCollapsedMode(true)
        } else {
            toolbarHelper?.setCollapsedMode(false)
            // Passes the negated tab height as the image offset.
            toolbarHelper?.showImageUrlWithDefaults(mCity.imageUrl, -collapsingToolbarDelegate.tabsHeight, true)
            addTitleView(mCity.name.orEmpty())
            collapsingToolbarDelegate.setExpanded(true)
        }
    }

    /**
     * With a status bar of 24 px and tabs of 48 px, the title view gets margins of -24 top and -48
     * bottom, so it covers the image from under the status bar down behind the tabs. In parallax
     * mode it scrolls with the image.
     */
    private fun addTitleView(name: String) {
        val params = CollapsingToolbarLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = -statusBarHeight
            bottomMargin = -collapsingToolbarDelegate.tabsHeight
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
        }
        FontHelper.instance
            .createTitleTextView(this, R.style.ArtBaselTitleText_White).apply {
                text = name
                setBackgroundColor(ContextCompat.getColor(this@CityDetailActivity, R.color.artbasel_veryDark_transparent_40))
                layoutParams = params
                gravity = Gravity.CENTER
            }
            .also {
                binding.layoutToolbarCollapsingContent.addView(it)
            }
    }

    /**
     * The order sets precedence. While recommendations show, the toggle is hidden whatever
     * isEnable says; otherwise isEnable decides. A set flag then hides it again, so isEnable true
     * with the map shown still ends hidden.
     */
    override fun setMapToggleEnabled(isEnable: Boolean) {
        if (getFirstFragment() != null && (getFirstFragment() as CityDetailFragment?)?.isShowingRecommendations() == true) {
            toggleView?.hide()
        } else if (isEnable) {
            toggleView?.show()
        } else {
            toggleView?.hide()
        }
        if (isFlagSet()) {
            this.toggleView?.hide()
        }
    }

    /**
     * The city's header (its image and name) stays shown: the recommenders' page asks to hide it as it
     * attaches, and all the tabs' pages attach while the city page is created (recreated: before binding).
     */
    override fun setHeaderVisible(isVisible: Boolean) = Unit

    /** The city page's loading view, above its tabs. */
    override fun setLoadingVisible(isVisible: Boolean) {
        (getFirstFragment() as CityDetailFragment?)?.mBinding?.progressView?.run { if (isVisible) show() else hide() }
    }

    /** The city's tabs: a disabled tab does not switch the page when tapped. */
    override fun setTabsEnabled(isEnabled: Boolean) {
        (getFirstFragment() as CityDetailFragment?)?.mBinding?.tabsview?.run {
            // With zero tabs the loop does nothing.
            for (i in 0 until tabCount) getTabAt(i)?.view?.isEnabled = isEnabled
        }
    }

    override fun isViewRecommendation(): Boolean {
        // False when there is no first fragment.
        return (getFirstFragment() as CityDetailFragment?)?.resolvePage() ?: false
    }

    /**
     * Each prepare builds a new toggle view and stores it in toggleView. It starts hidden, and
     * setMapToggleEnabled decides when it appears.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_show_list, menu)
        val item = menu.findItem(R.id.menu_item_list)
        item?.setIcon(R.drawable.ic_action_map)
        item?.title = this.mainViewModel.labels.getLabel("mapCTALabel")
        this.toggleView = TextMenuItemRenderer()
            .context(this)
            .menuItem(item)
            .clickListener { view -> onMapToggleClicked(view) }
            .build()
        this.toggleView
            ?.hide()
        item?.actionView = this.toggleView
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only a true argument acts: both fragments are dropped, recreated and initialised again, and
     * the menu is rebuilt. False changes nothing and returns false.
     */
    fun onRefresh(isRefresh: Boolean): Boolean {
        if (isRefresh) {
            invalidateOptionsMenu()
            setFirstFragment(null)
            setSecondFragment(null)
            ensureFragments()
            initFragments()
            return true
        }
        return false
    }

    override fun getTitleText(): String = mCity.name.orEmpty()

    override fun showSecondFragment() {
        super.showSecondFragment()
        // The unchecked cast needs a first fragment to exist. Its current tab is passed so the map
        // shows the matching map type.
        val fragment = getFirstFragment() as CityDetailFragment
        val tab = fragment.getCurrentTab()
        (getSecondFragment() as MapContainerFragment?)?.showMapType(
            tab
        )
        setToolbarChildContentDescription(screenTitle, AccessibilityStrings.getLabel("cityMapVoiceOverTitle"))
    }

    override fun onFirstFragmentShown(fragment: BaseFragment2?) {
        onListFragmentShown(fragment as CityDetailFragment)
    }

    public fun onListFragmentShown(listFragment: CityDetailFragment): Unit = with(binding) {
        // Clears the map flag, then restores the expansion saved in appBarExpanded and lets the
        // bar be dragged again.
        setFlag(false)
        collapsingToolbarDelegate.showScrimView()
        appBar.setExpanded(appBarExpanded, true)
        appBar.enableDrag()
        setToolbarChildContentDescription(screenTitle, AccessibilityStrings.getLabel("cityDetailVoiceOverTitle"))
    }

    override fun onSecondFragmentShown(fragment: BaseFragment?) {
        onMapFragmentShown(fragment as MapContainerFragment)
    }

    public fun onMapFragmentShown(mapFragment: MapContainerFragment): Unit = with(binding) {
        // Read before collapsing: if the user had collapsed the bar on the list, isCollapsed is
        // true, so false is saved and the list comes back collapsed.
        appBarExpanded = !collapsingToolbarDelegate.isCollapsed
        appBar.setExpanded(false, true)
        appBar.disableDrag()
        AnalyticsTracker2.trackJalvoVoMapScreen(this@CityDetailActivity)
        setToolbarChildContentDescription(screenTitle, AccessibilityStrings.getLabel("cityMapVoiceOverTitle"))
    }

    override fun getEventStreamHolder(): EventStreamHolder = filterState
    override fun getFiltersView(): FilterActionRelay = filtersDelegate.filterRepository
    override fun getFiltersDelegate(): ShowroomFiltersDelegate = filtersDelegate

    /**
     * Filter selection does nothing in this screen.
     */
    override fun setFilterSelected(filterFor: ShowroomFiltersDelegate.FilterFor, isFiltersShown: Boolean) = Unit

    /**
     * Both location hooks lead to the same checkLocation call.
     */
    override fun onLocationRequested() = checkLocation()

    override fun startListening() = checkLocation()

    fun shouldRequestOnCreate(): Boolean = false

    override fun openCatalogDetails(details: CatalogDetailsOnlineIntent) {
        startActivity(details)
    }

    // Switches between the city list and the map
    private fun onMapToggleClicked(view: View) {
        val textView = view as? TextView

        // A set flag means the map is showing. This branch restores the map label and icon, shows
        // the list and makes the toggle visible again.
        if (isFlagSet()) {
            setFlag(false)
            textView?.text = mainViewModel.labels.getLabel("mapCTALabel")
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_map, 0)
            showFirstFragment()
            textView?.show()
        } else {
            // The flag is set before showSecondFragment, so setMapToggleEnabled calls made while
            // the map shows keep the toggle hidden.
            setFlag(true)
            textView?.text = getString(R.string.lable_view_list)
            textView?.text = ""
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_list, 0)
            textView?.hide()
            showSecondFragment()
        }
    }

    protected override fun getSnackbarAnchorView(): View? {
        return binding.content
    }

    override fun onBackPressed() {
        // While the map shows, back runs the toggle's click to return to the list instead of
        // leaving. If no toggle view exists yet, back does nothing.
        if (isFlagSet()) {
            toggleView?.performClick()
        } else {
            super.onBackPressed()
        }
    }
}
