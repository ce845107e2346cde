/*
 * Hosts an online showroom screen: a header view above a pager whose pages (viewing rooms,
 * artworks, a special room) come from the loaded showroom's tab configuration. onCreate reads the
 * selected tab, the showroom link and the teaser flag from the intent, then starts the view model
 * and observes its live data. On success it either hands off to the teaser screen and finishes,
 * sends the user to onboarding (request 103), or calls loadTabs. loadTabs rebuilds the header,
 * builds the adapter while filling tabPositions, and lets applyInitialTab pick the first page.
 * selectedTab, pendingTabRestore, tabPositions, onlineShow and the VIP/login flags are shared
 * across these steps and the page listener.
 */
package com.garlator.artbasel.newfeature.ui.ovr.tab

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarCallbacks
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.OSIntroTeaserIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.util.ToolbarHelper
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.android.material.snackbar.Snackbar
import com.mch.artbasel.R
import analytics.AnalyticsTracker2 as AnalyticsTracker
import artwork.recommendations.ArtworkListFragment
import app.base.BaseToolbarActivity
import app.listeners.ListenerInterface
import app.binding.ActivityOvrTabBinding
import showroom.filter.events.FilterActionRelay
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import app.favorite.FavoriteViewModel
import app.widgets.AccountHelper
import app.widgets.OnlineShowHelper
import app.search.ArtworkDetailListener
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pager.ArtBaselPagerAdapter
import app.resource.ResourceStatus
import app.showroom2.FilterCallback
import app.showroom2.ShowroomFiltersView
import app.showroom2.ShowroomListFragment
import evratia.EvraTiaFragment
import app.collections.CollectionSnackbars
import app.rooms.ContentViewModel
import app.rooms.ZalreVexViewModel
import online.braterio.teaser.ZalreVexView

class OVRTabActivity : BaseToolbarActivity(), ShowroomFiltersContract, ArtworkDetailListener,
    CollapsingToolbarCallbacks, ListenerInterface {
    /**
     * Inflated in onCreate; every method that touches views depends on onCreate having run first.
     */
    lateinit var binding: ActivityOvrTabBinding
    private lateinit var mToolbarHelper: ToolbarHelper
    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    /**
     * Set in onCreate; while non-null, onBackPressed routes back presses to it instead of the
     * default handling.
     */
    private var backPressListener: View.OnClickListener? = null
    /**
     * Snapshot of the repository's show, refreshed on each SUCCESS and on each page selection. A
     * null show makes every countdown read as 0, so nothing counts as pending and the public room
     * counts as open.
     */
    private var onlineShow: JOnlineShow? = null
    /**
     * Both flags are copied from the view model on each SUCCESS and stay false until the first
     * one.
     */
    private var isVip = false
    private var isLoggedIn = false
    /**
     * Set only when loadTabs sends the user to onboarding because the showroom is not accessible;
     * onActivityResult then closes the screen if onboarding returns without RESULT_OK.
     */
    private var onboardingStarted = false

    private val showroomViewModel: ZalreVexViewModel by viewModel()

    /**
     * Drives only the indicator; onCreate disables the swipe gesture itself.
     */
    private fun setSwipeRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    /**
     * Keeps the built snackbar so setFilterSelected can dismiss it once the user starts filtering.
     */
    private fun showOnboardingSnackbar() {
        val bundle = CollectionBundle.createBundleWithMode(
            CollectionMode.ONBOARDING_OVR_ADD_ITEMS,
            ArtBaselType.INVALID
        )
        onboardingSnackbar = CollectionSnackbars.buildSnackbar(this, bundle)
    }

    /**
     * Runs when the rooms page is selected and picks the header's room type. With a pending
     * restore, selectedTab decides: "Public" gives public, "VIP" gives VIP, "special room" gives
     * VIP only for VIP users and public otherwise; any other value leaves the header unchanged.
     * Without a pending restore, isVip alone decides. selectedTab is rewritten to the title key of
     * the room chosen.
     */
    private fun restoreTabSelection(ovrShowView: ZalreVexView) {
        if (pendingTabRestore) when (selectedTab) {
            ROOM_TITLE_KEY -> {
                ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_PUBLIC)
                selectedTab = ROOM_TITLE_KEY
            }
            SPECIAL_ROOM_TITLE_KEY -> if (isVip) {
                ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
                selectedTab = VIP_TITLE_KEY
            } else {
                ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_PUBLIC)
                selectedTab = ROOM_TITLE_KEY
            }
            VIP_TITLE_KEY -> {
                ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
                selectedTab = VIP_TITLE_KEY
            }
        } else if (isVip) {
            ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
            selectedTab = VIP_TITLE_KEY
        } else {
            ovrShowView.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_PUBLIC)
            selectedTab = ROOM_TITLE_KEY
        }
    }

    /**
     * The content id is null if the showroom has not loaded; it is passed to the fragment as is.
     */
    private fun createArtworksFragment(): Fragment {
        val type = showroomViewModel.getShowroom()?.showroomContent?.contentId
        return ArtworkListFragment.newInstance(type)
    }

    private fun createOnlineViewingRoomsFragment(): Fragment {
        return ShowroomListFragment()
    }

    private fun createLandeToFragment(): Fragment {
        return EvraTiaFragment()
    }

    /**
     * Starts true and changes only through setInitialized; this class itself never reads it except
     * in isInitialized.
     */
    private var initialized = true

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    private val userViewModel: FavoriteViewModel by viewModel()
    private val analyticsViewModel: ContentViewModel by viewModel()
    /**
     * Maps a tab key to its pager index. createTabAdapter fills it only for tabs it actually adds,
     * so lookups of absent tabs fall back to index 0.
     */
    private val tabPositions = HashMap<String, Int>()
    /**
     * Header view; logShowroomView replaces it on each tab load after cancelling the old one's
     * timers.
     */
    private var showView: ZalreVexView? = null
    /**
     * Comes from the intent's teaser-module flag and is consumed once by applyInitialTab. While it
     * is true, selectedTab holds a title key ("Public", "special room", "VIP") rather than a tab
     * key.
     */
    private var pendingTabRestore = false
    private var selectedTab = ""
    private var onboardingSnackbar: Snackbar? = null
    /**
     * Link read from the intent; used both as the view model's showroom id and as the teaser
     * intent's target.
     */
    private var teaserId = ""

    /**
     * Reads the repository on each access, unlike onlineShow, which holds the value from the last
     * refresh.
     */
    val currentShow: JOnlineShow?
        get() = showroomViewModel.ovrRepository.getOnlineShow()

    /**
     * Shows the add-items onboarding hint only once.
     */
    // The list pages report a loaded list through ListenerInterface; this host answers with its
    // add-items hint.
    override fun showCreateCollectionOnboarding() = showAddItemsHint()

    /**
     * The flag is stored before the delay, so a second call during the 1000 ms wait finds it
     * complete and schedules no second snackbar.
     */
    override fun showAddItemsHint() {
        if (!userViewModel.userService.isOnBoardingComplete("OVR_ADD_ITEMS")) {
            userViewModel.userService.setOnBoardingComplete("OVR_ADD_ITEMS")
            Handler(Looper.getMainLooper()).postDelayed({ showOnboardingSnackbar() }, 1000)
        }
    }

    /**
     * Called by loadTabs after the adapter is attached. On a pending restore it clears the flag
     * first and maps the title key to a page. For example, "VIP" with a logged-out user moves to
     * the rooms tab, marks the header VIP and opens onboarding with request 103. Otherwise a
     * non-empty selectedTab is treated as a tab key. An empty value moves nothing. In every case
     * the header is rendered at the end.
     */
    private fun applyInitialTab() {
        if (pendingTabRestore) {
            pendingTabRestore = false
            when (selectedTab) {
                // If the main room is open, a "Public" restore lands on the artworks page;
                // otherwise it falls back to the rooms page with the public header.
                ROOM_TITLE_KEY -> if (canAccessMainRoom()) {
                    val artworksTabIndex = tabPositions[ART_TAB_KEY] ?: 0
                    binding.viewPager.setCurrentItem(artworksTabIndex)
                    showView?.setTabSelected(ZalreVexView.RoomType.ARTWORK)
                } else {
                    selectedTab = VIP_TITLE_KEY
                    val onlineViewingRoomsTabIndex = tabPositions[ROOM_TAB_KEY] ?: 0
                    binding.viewPager.setCurrentItem(onlineViewingRoomsTabIndex)
                    showView?.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_PUBLIC)
                }
                SPECIAL_ROOM_TITLE_KEY -> {
                    val onlineViewingRoomsTabIndex = tabPositions[SPECIAL_ROOM_KEY] ?: 0
                    binding.viewPager.setCurrentItem(onlineViewingRoomsTabIndex)
                    showView?.setTabSelected(ZalreVexView.RoomType.SPECIAL_ROOM)
                    // Logged-out users are only sent to onboarding when the show has a LandeTo
                    // room they cannot yet access.
                    if (!isLoggedIn) {
                        onlineShow?.let {
                            if (OnlineShowHelper.hasLandeTo(it) && !OnlineShowHelper.canAccessLandeTo(it)) {
                                startActivityForResult(OnBoardingIntent(this), 103)
                            }
                        }
                    }
                }
                VIP_TITLE_KEY -> {
                    val onlineViewingRoomsTabIndex = tabPositions[ROOM_TAB_KEY] ?: 0
                    binding.viewPager.setCurrentItem(onlineViewingRoomsTabIndex)
                    showView?.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
                    if (!isLoggedIn) {
                        startActivityForResult(OnBoardingIntent(this), 103)
                    }
                }
            }
        } else if (selectedTab.isNotEmpty()) when (selectedTab) {
            ART_TAB_KEY -> {
                val artworkTabIndex = tabPositions[ART_TAB_KEY] ?: 0
                binding.viewPager.setCurrentItem(artworkTabIndex)
                showView?.setTabSelected(ZalreVexView.RoomType.ARTWORK)
            }
            ROOM_TAB_KEY -> {
                val onlineViewingRoomsTabIndex = tabPositions[ROOM_TAB_KEY] ?: 0
                binding.viewPager.setCurrentItem(onlineViewingRoomsTabIndex)
                if (isVip) showView?.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
                else showView?.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_PUBLIC)
            }
            SPECIAL_ROOM_KEY -> {
                val onlineViewingRoomsTabIndex = tabPositions[SPECIAL_ROOM_KEY] ?: 0
                binding.viewPager.setCurrentItem(onlineViewingRoomsTabIndex)
                showView?.setTabSelected(ZalreVexView.RoomType.SPECIAL_ROOM)
                if (!isLoggedIn) {
                    onlineShow?.let {
                        if (OnlineShowHelper.hasLandeTo(it) && !OnlineShowHelper.canAccessLandeTo(it)) {
                            startActivityForResult(OnBoardingIntent(this), 103)
                        }
                    }
                }
            }
        }
        showView?.render()
    }

    /**
     * Added on a network failure; its retry handler removes it and restarts loading, so at most
     * one copy stays after each retry.
     */
    private fun addNetworkErrorView() {
        val networkErrorView = NetworkErrorView(this)
        networkErrorView.setRetryClickListener { onNetworkRetry(networkErrorView, it) }
        binding.coordinatorLayout.addView(networkErrorView)
    }

    private fun onNetworkRetry(networkErrorView: NetworkErrorView, view: View) {
        binding.coordinatorLayout.removeView(networkErrorView)
        showroomViewModel.start()
    }

    /**
     * Walks tabPosList in order, and index counts only the tabs actually added. For example,
     * [special, rooms, artworks] without an EvraTia room and with main-room access gives rooms 0
     * and artworks 1, and no special entry. Whichever tab lands at index 0 sets the header's room
     * type. Null or unknown entries are skipped. A null config yields an empty adapter and leaves
     * tab visibility untouched.
     */
    private fun createTabAdapter(): PagerAdapter {

        val ovrTabsConfig = showroomViewModel.getShowroom()?.ovrTabsConfig
        val jOnlineShow = showroomViewModel.ovrRepository.getOnlineShow()
        val fragments = ArrayList<Fragment>()

        ovrTabsConfig?.let {
            // Position among the tabs actually added, skipped entries don't count
            var index = 0
            it.tabPosList?.forEach { tabType ->
                tabType?.let {
                    when (it) {
                        SPECIAL_ROOM_KEY -> {
                            // The special room tab exists only when the showroom content reports
                            // an EvraTia room.
                            if (showroomViewModel.getShowroom()?.showroomContent?.hasEvraTia() != true) return@let
                            fragments.add(createLandeToFragment())
                            tabPositions[SPECIAL_ROOM_KEY] = index
                            if (index == 0) showView?.setTabSelected(
                                ZalreVexView.RoomType.SPECIAL_ROOM
                            )
                        }

                        ROOM_TAB_KEY -> {
                            fragments.add(createOnlineViewingRoomsFragment())
                            tabPositions[ROOM_TAB_KEY] = index
                            if (index == 0) {
                                if (isVip) {
                                    showView?.setTabSelected(ZalreVexView.RoomType.MAIN_ROOM_VIP)
                                } else {
                                    showView?.setTabSelected(
                                        ZalreVexView.RoomType.MAIN_ROOM_PUBLIC
                                    )
                                }
                            }
                        }

                        ART_TAB_KEY -> {
                            // Artworks need both an explicit access grant on the show and an open
                            // main room; otherwise no page is added.
                            if (jOnlineShow?.accessPermitted != true || !canAccessMainRoom()) return@let
                            fragments.add(createArtworksFragment())
                            tabPositions[ART_TAB_KEY] = index
                            if (index == 0) showView?.setTabSelected(ZalreVexView.RoomType.ARTWORK)
                        }

                        else -> return@let
                    }
                    // Reached only after a fragment was added; each skipping branch returns from
                    // the let block before this line.
                    index++
                }
            }

            // A single page, or none, hides the tab strip and the header's blank spacer; two or
            // more show both.
            if (fragments.size < 2) {
                binding.tabsView.hide()
                showView?.setBlankViewVisible(false)
            } else {
                binding.tabsView.show()
                showView?.setBlankViewVisible(true)
            }
        }

        // Titles are chosen by fragment type, so the order of pages does not matter; other types
        // get an empty title.
        val titleProvider: (Fragment) -> String = { fragment ->
            when (fragment) {
                is ShowroomListFragment -> showroomViewModel.tabsManager.getText(ROOMS_TAB_TITLE)
                is ArtworkListFragment -> showroomViewModel.tabsManager.getText(ARTWORKS_TAB_TITLE)
                is EvraTiaFragment -> showroomViewModel.tabsManager.getText(SPECIAL_ROOM_TAB_TITLE)
                else -> ""
            }
        }
        return ArtBaselPagerAdapter(
            supportFragmentManager, fragments, titleProvider
        )
    }

    /**
     * True if any of the public, VIP or LandeTo countdowns is still positive; null values count as
     * 0, that is, already started.
     */
    private fun isStartPending(): Boolean {
        return (onlineShow?.secondsToPublicStartDate
            ?: 0) > 0 || (onlineShow?.secondsToVipStartDate
            ?: 0) > 0 || (onlineShow?.secondsToLandeToStartDate ?: 0) > 0
    }

    /**
     * For example, a non-VIP user with a public countdown of 3600 s is refused, a VIP user with a
     * VIP countdown of 0 is admitted, and a VIP user is also admitted when the show's supervisor
     * flag is true. A null show admits everyone, because the public countdown defaults to 0.
     */
    private fun canAccessMainRoom(): Boolean {
        return (isVip && (onlineShow?.secondsToVipStartDate ?: 0) <= 0)
                || (isVip && onlineShow?.supervisor == true) || (onlineShow?.secondsToPublicStartDate
            ?: 0) <= 0
    }

    fun isTabRestorePending(): Boolean {
        return pendingTabRestore
    }

    /**
     * logShowroomView runs first so that showView exists before createTabAdapter and
     * applyInitialTab set its tab. The listener is removed before it is added so that repeated
     * loads do not register it twice. When access is refused, an ended show only renders the
     * header; any other case starts onboarding and marks it with onboardingStarted.
     */
    private fun loadTabs() {
        logShowroomView()
        if (isShowroomAccessible()) {
            binding.viewPager.adapter = createTabAdapter()
            binding.tabsView.setupWithViewPager(binding.viewPager)
            binding.viewPager.removeOnPageChangeListener(pageChangeListener)
            binding.viewPager.addOnPageChangeListener(pageChangeListener)
            applyInitialTab()
        } else {
            if (onlineShow?.currentPhase == "ENDED") showView?.render()
            else {
                onboardingStarted = true
                startActivityForResult(OnBoardingIntent(this), 103)
            }
        }
    }

    /**
     * Access requires the show not to have ended, and either a logged-in user or a show with
     * allowedVisitor true. A null show is not "ENDED", so it then depends on login alone.
     */
    private fun isShowroomAccessible(): Boolean {
        val showroom = showroomViewModel.ovrRepository.getOnlineShow()
        return showroom?.currentPhase != "ENDED"
                && (showroomViewModel.isUserLoggedIn() || showroom != null && showroom.allowedVisitor == true)
    }

    /**
     * On SUCCESS the VIP and login flags and onlineShow are refreshed before the teaser, login and
     * tab decisions that read them. LOADING turns the indicator on, a network exception adds the
     * retry view, and other states only stop the indicator.
     */
    private fun observeShowroomState() {
        showroomViewModel.liveData.observe(this) {
            when (it.state) {
                ResourceStatus.SUCCESS -> {
                    analyticsViewModel.deleteElement(
                        10,
                        showroomViewModel.getShowroom()?.showroomContent?.contentId
                    )
                    isVip = showroomViewModel.isUserVip()
                    isLoggedIn = showroomViewModel.isUserLoggedIn()
                    setSwipeRefreshing(false)
                    invalidateOptionsMenu()
                    onlineShow = showroomViewModel.ovrRepository.getOnlineShow()
                    // The teaser opens only when no restore is pending, a teaser exists, some
                    // start is still ahead and the user is logged out; openTeaser then finishes
                    // this screen.
                    if (!isTabRestorePending() && showroomViewModel.introTeaser != null && isStartPending() && !isLoggedIn) {
                        openTeaser()
                    } else {
                        val title = showroomViewModel.tabsManager.getText(ONLINE_SHOWROOM_TITLE)
                        val toolbarDescription = AccessibilityStrings.getLabel(
                            "ovrMainPageVoiceOverTitle"
                        )
                        setTitle(title)
                        // Content that requires login sends logged-out users to onboarding instead
                        // of building tabs; the result comes back through onActivityResult.
                        if (showroomViewModel.getShowroom()?.showroomContent?.isLoginRequired() == true && !isLoggedIn)
                            startActivityForResult(OnBoardingIntent(this), 103)
                        else loadTabs()
                        setToolbarChildContentDescription(title, toolbarDescription)
                    }
                }
                ResourceStatus.LOADING -> setSwipeRefreshing(true)
                ResourceStatus.NETWORK_EXCEPTION -> {
                    setSwipeRefreshing(false)
                    addNetworkErrorView()
                }
                else -> setSwipeRefreshing(false)
            }
        }
    }

    /**
     * Expands the app bar and clears filters on every pager page that implements FilterCallback.
     * It relies on loadTabs having set the adapter.
     */
    override fun onCollapse() {
        with(collapsingToolbarDelegate.appBarLayout) {
            setExpanded(true)
            (binding.viewPager.adapter as ArtBaselPagerAdapter)
                .getFragments()
                .forEach { (it as? FilterCallback)?.clearFilters() }
        }
    }

    override fun setFilterSelected(filterFor: ShowroomFiltersDelegate.FilterFor, isFiltersShown: Boolean) {
        // Starting to filter hides the add-items hint if it is showing.
        onboardingSnackbar?.dismiss()
    }

    /**
     * Null when no adapter is set yet or when the visible page does not implement
     * ShowroomFiltersView.
     */
    val currentFragment: ShowroomFiltersView?
        get() = (binding.viewPager.adapter as? ArtBaselPagerAdapter)?.getFragment(
            binding.viewPager.currentItem
        ) as? ShowroomFiltersView

    override fun getShowroomFiltersView(): ShowroomFiltersView? = currentFragment

    override fun getFiltersView(): FilterActionRelay? = getFiltersDelegate()?.filterRepository

    private var filtersDelegate: ShowroomFiltersDelegate? = null
    /**
     * If the filters delegate reports its filters closed, the screen finishes; otherwise the
     * default back handling runs.
     */
    private fun handleBackPress(view: View?) {
        if (getFiltersDelegate()?.isFiltersClosed == true) finish() else super.onBackPressed()
    }

    /**
     * Passes the showroom, teaser and show data as parcelables, then finishes with no transition
     * animation, so the teaser replaces this screen.
     */
    private fun openTeaser() {
        val bundle = Bundle()
        bundle.putParcelable("key_ovr_data", showroomViewModel.getShowroom())
        bundle.putParcelable("key_teaser_data", showroomViewModel.introTeaser)
        bundle.putParcelable("key_online_data", onlineShow)
        val intent = OSIntroTeaserIntent(this, teaserId)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Created on first use and cached. The first call comes from onCreate, binding the delegate to
     * this activity's lifecycle.
     */
    override fun getFiltersDelegate(): ShowroomFiltersDelegate? {
        return filtersDelegate ?: ShowroomFiltersDelegate(supportFragmentManager, lifecycle).also {
            filtersDelegate = it
        }
    }

    /**
     * Maps the selected position back to its tab key by searching tabPositions; an unmatched
     * position gives an empty key and changes no tab. Every selection then cancels header timers,
     * reloads content, refreshes onlineShow and re-renders the header with the new show.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            showView?.let {
                val tabPos = tabPositions.entries.find { it.value == position }?.key ?: ""
                when (tabPos) {
                    ART_TAB_KEY -> {
                        it.setTabSelected(ZalreVexView.RoomType.ARTWORK)
                        selectedTab = ROOM_TITLE_KEY
                    }
                    ROOM_TAB_KEY -> restoreTabSelection(it)
                    SPECIAL_ROOM_KEY -> {
                        it.setTabSelected(ZalreVexView.RoomType.SPECIAL_ROOM)
                        selectedTab = SPECIAL_ROOM_TITLE_KEY
                    }
                }
                showView?.cancelTimers()
                showroomViewModel.loadContent()
                setOnlineShow(showroomViewModel.ovrRepository.getOnlineShow())
                onlineShow?.let { show -> it.setOnlineShow(show) }
                it.render()
            }
        }
    }

    /**
     * A successful return for request 103 records the sign-in and restarts loading, which runs the
     * SUCCESS path again with fresh flags. Any other result closes the screen if the content still
     * requires login, or if loadTabs started the onboarding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == RESULT_OK) {
            AccountHelper.onSignedIn(this)
            showroomViewModel.start()
        } else {
            if (showroomViewModel.getShowroom()?.showroomContent?.isLoginRequired() == true && !isLoggedIn) {
                finish()
                return
            }
            if (onboardingStarted) finish()
        }
    }

    private fun setBackPressListener(listener: View.OnClickListener?) {
        backPressListener = listener
    }

    /**
     * handleBackPress is installed in onCreate, so the listener path is the usual one.
     */
    override fun onBackPressed() {
        backPressListener?.onClick(null) ?: super.onBackPressed()
    }

    /**
     * The intent is read before start() so that the showroom id is set when loading begins. The
     * LiveData observer is attached after start(), yet still receives the latest value when the
     * activity becomes active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setImmersiveMode(this)
        binding = ActivityOvrTabBinding.inflate(
            layoutInflater
        )
        val root = binding.root
        setContentView(root)
        userViewModel.loadFavorites()
        // A fresh ZalreVexIntent wrapper is built around the same intent for each of the three
        // reads.
        selectedTab = ZalreVexIntent(intent).getSelectedTab()
        teaserId = ZalreVexIntent(intent).getLinkToOvr()
        pendingTabRestore = ZalreVexIntent(intent).isTeaserModule()
        showroomViewModel.showroomId = teaserId
        showroomViewModel.start()
        observeShowroomState()
        binding.swipeRefresh.isEnabled = false
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbarHelper = ToolbarHelper.Builder(this).withToolbar(toolbar).build()
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, mToolbarHelper)
        setupCollapsingToolbar()
        setBackPressListener { this.handleBackPress(it) }
        // When filters are applied, the visible page receives the filters for its own target, or
        // null if it reports no target.
        getFiltersDelegate()?.stateLiveData?.observe(this) { state ->
            if (state == ShowroomFiltersDelegate.FilterState.ON_APPLIED) {
                val filterFor = currentFragment?.getFilterFor()
                currentFragment?.applyFilters(
                    if (filterFor != null) getFiltersDelegate()?.getFilters(filterFor)
                    else null
                )
            }
        }
    }

    /**
     * Needs collapsingToolbarDelegate, so it must run after that delegate is created in onCreate.
     */
    fun setupCollapsingToolbar() {
        collapsingToolbarDelegate.setStateChangeCallback(this)
        collapsingToolbarDelegate.appBarLayout.addOnOffsetChangedListener(
            collapsingToolbarDelegate
        )
    }

    /**
     * Stops the header's timers so they do not keep running after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        showView?.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackOvrShowLandingScreen(this)
    }

    /**
     * Does nothing while onlineShow is null, which also leaves the previous header in place.
     * Otherwise it logs an EvraTia or showroom entry event depending on selectedTab, then builds a
     * new header. The header gets three callbacks: an onboarding launcher using the header's
     * request code, a reload action, and a state handler that resizes the toolbar. The header is
     * bound only when the showroom itself has loaded.
     */
    private fun logShowroomView() {
        onlineShow?.let {
            if (selectedTab == SPECIAL_ROOM_TITLE_KEY) AnalyticsTracker.trackEvraTiaEnterShow(
                it.id,
                it.currentPhase!!
            )
            else AnalyticsTracker.trackEnterOvrShow(it.id, it.currentPhase!!)

            showView?.cancelTimers()
            showView = ZalreVexView(this@OVRTabActivity)
            showroomViewModel.getShowroom()?.let { ovr ->
                showView?.setListeners({ requestCode ->
                    this.startActivityForResult(
                        OnBoardingIntent(this),
                        requestCode
                    )
                }, {
                    showroomViewModel.start()
                }) { state ->
                    when (state) {
                        ZalreVexView.UiState.NONE -> {
                            setSwipeRefreshing(false)
                            updateToolbarForTabs(null, false)
                            updateToolbarScroll(false)
                        }
                        ZalreVexView.UiState.NOT_LOGGED_IN -> {
                            setSwipeRefreshing(false)
                            updateToolbarForTabs(showView, true)
                            updateToolbarScroll(false)
                        }
                        ZalreVexView.UiState.ENDED -> {
                            setSwipeRefreshing(false)
                            updateToolbarForTabs(showView, true)
                            updateToolbarScroll(false)
                            binding.tabsView.hide()
                        }
                        else -> {
                            updateToolbarForTabs(showView, false)
                            updateToolbarScroll(true)
                        }
                    }
                }

                showView?.bind(
                    it,
                    isLoggedIn, isVip, ovr,
                    showroomViewModel.introTeaser,
                    showroomViewModel.ovrRepository,
                    showroomViewModel.tabsManager
                )
            }
        }
    }

    /**
     * When the tab strip is hidden, the header is shifted by the negative margin_5dp dimension;
     * the full-height mode takes no offset. A null view only resets collapsed mode and tab
     * visibility on the toolbar helper.
     */
    fun updateToolbarForTabs(viewShowroom: View?, isHeightMatchToDevice: Boolean) {
        mToolbarHelper.setCollapsedMode(false)
        var offset = 0
        val dimension = resources.getDimension(R.dimen.margin_5dp)
        if (!binding.tabsView.isVisible()) offset = dimension.toInt()
        viewShowroom?.let {
            if (isHeightMatchToDevice) mToolbarHelper.addFullHeightView(it, isHeightMatchToDevice)
            else mToolbarHelper.addHeaderView(it, -offset, isHeightMatchToDevice)
        }
        mToolbarHelper.setTabsVisible(binding.tabsView.isVisible())
    }

    fun updateToolbarScroll(isScroll: Boolean) {
        if (isScroll) mToolbarHelper.enableScrollAndExit()
        else mToolbarHelper.disableScrollFlags()
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Restarts loading, which ends in the same SUCCESS handling as the first load.
     */
    fun reloadShowroom() {
        showroomViewModel.start()
    }

    override fun setStateListener(state: CollapsingToolbarDelegate.ToolbarState) {

    }

    /**
     * Total distance the app bar can scroll, read from the collapsing delegate's layout.
     */
    val appBarScrollRange: Int
        get() = collapsingToolbarDelegate.appBarLayout.totalScrollRange

    override fun getSnackbarAnchorView(): View = binding.coordinatorLayout

    fun expandAppBar() {
        collapsingToolbarDelegate.appBarLayout.setExpanded(true)
    }

    /**
     * Returns the snapshot field, which may lag behind currentShow until the next refresh.
     */
    override fun getOnlineShow(): JOnlineShow? {
        return onlineShow
    }

    fun setOnlineShow(onlineShow: JOnlineShow?) {
        this.onlineShow = onlineShow
    }

    companion object {

        /**
         * The tab keys must match the entries in the showroom's tabPosList; the title keys are
         * values that selectedTab may hold during a restore.
         */
        private const val ART_TAB_KEY = "artworks"
        private const val ROOM_TAB_KEY = "online viewing rooms"
        private const val SPECIAL_ROOM_KEY = "special sector rooms"
        private const val ROOM_TITLE_KEY = "Public"
        private const val SPECIAL_ROOM_TITLE_KEY = "special room"
        private const val VIP_TITLE_KEY = "VIP"

        /**
         * Label keys for the tab titles
         */
        private const val ARTWORKS_TAB_TITLE = "artworksTabTitleLabel"
        private const val ROOMS_TAB_TITLE = "roomsTabTitleLabel"
        private const val SPECIAL_ROOM_TAB_TITLE = "specialShowroomTitleLabel"

        /**
         * Label key looked up through tabsManager for the screen title on each SUCCESS.
         */
        private const val ONLINE_SHOWROOM_TITLE = "zalreVexTitleLabel"
    }
}
