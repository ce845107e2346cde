/*
 * Hosts an archived showroom screen. It reads a showroom link from the launching intent, starts
 * the view model, and rebuilds the header and tab pager each time the view model's live data
 * reports success. The header is an OnlineShowTeaserView bound to the loaded show and placed in
 * the collapsing toolbar through ToolbarHelper. The pager holds one page per recognised tab entry
 * in the showroom config. A lazily created ShowroomFiltersDelegate is shared by back handling, the
 * filter callbacks and the apply-filters observer, which forwards applied filters to whichever
 * page is current.
 */
package com.garlator.artbasel.newfeature.ui.archived.tab

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import app.base.BaseToolbarActivity
import app.binding.ActivityOvrTabBinding
import app.collections.CollectionSnackbars
import app.ext.hide
import app.ext.isVisible
import app.favorite.FavoriteViewModel
import app.pager.ArtBaselPagerAdapter
import app.rooms.ZalreVexViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.search.ArtworkDetailListener
import app.showroom2.FilterCallback
import app.showroom2.ShowroomFiltersView
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarCallbacks
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.ArchivedShowroomIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.util.ToolbarHelper
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.android.material.snackbar.Snackbar
import com.mch.artbasel.R
import localization.AccessibilityStrings
import online.braterio.teaser.OnlineShowTeaserView
import app.listeners.ListenerInterface
import showroom.filter.events.FilterActionRelay
import org.koin.androidx.viewmodel.ext.android.viewModel
import evratia.EvraTiaFragment

/**
 * Implements the filter, artwork-detail, collapsing-toolbar and list listener contracts so its
 * pages and delegates can call back into it.
 */
class ArchivedActivity : BaseToolbarActivity(),
    ShowroomFiltersContract,
    ArtworkDetailListener, CollapsingToolbarCallbacks, ListenerInterface {
    private val showroomViewModel: ZalreVexViewModel by viewModel()
    private val userViewModel: FavoriteViewModel by viewModel()
    private var tabsPresenter: OnlineShowTeaserView? = null
    private lateinit var toolbarHelper: ToolbarHelper
      lateinit var binding: ActivityOvrTabBinding
    /**
     * Set in onCreate; when present, onBackPressed hands the press to it instead of the default
     * behaviour.
     */
    private var backClickListener: View.OnClickListener? = null
    private var onlineShow: JOnlineShow? = null
    private var filtersDelegate: ShowroomFiltersDelegate? = null
    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    /**
     * Maps a tab config label to its page index, filled by createTabPagerAdapter; for a repeated
     * label it keeps the last index.
     */
    private val tabPositions = HashMap<String, Int>()
    /**
     * Link read from the intent in onCreate and handed to the view model before start.
     */
    private var showroomId: String = ""
    /**
     * Holds the snackbar built by showAddItemsHint so setFilterSelected can dismiss it; null until
     * the delayed build runs.
     */
    private var addItemsSnackbar: Snackbar? = null
    /**
     * Each special-room tab gets a new fragment instance.
     */
    private fun createTabFragment(): Fragment {
        return EvraTiaFragment()
    }

    private fun setBackClickListener(listener: View.OnClickListener?) {
        backClickListener = listener
    }


    /**
     * Adds one page per "special sector rooms" entry in the showroom's tab config; other entries
     * add no page and do not advance the index. For ["x", "special sector rooms"] the result is
     * one page, tabPositions maps the label to 0, and because that index is 0 the presenter's
     * special-room tab is selected. With no showroom or no config, the adapter gets an empty page
     * list.
     */
    private fun createTabPagerAdapter(): PagerAdapter {
        val module =
            showroomViewModel.getShowroom()
        val config = module?.ovrTabsConfig
        val fragments = ArrayList<Fragment>()

        if (config != null) {
            var idx = 0
            val iter = config.tabPosList?.iterator()

            while (iter != null && iter.hasNext()) {
                when (val res = iter.next() as String) {
                    "special sector rooms" -> {
                        fragments.add(createTabFragment())
                        tabPositions[res] = idx

                        if (idx == 0 && tabsPresenter != null) {
                            tabsPresenter?.setTabSelected(OnlineShowTeaserView.TabType.SPECIAL_ROOM)
                        }

                        idx++
                    }


                }
            }


            // Runs whenever a config exists, however many pages were added;
            // updateToolbarVisibility later reads this visibility to choose the header margin.
            binding.tabsView.hide()

        }

        // Page titles: special-room fragments take the tabsManager label, any other page gets an
        // empty title.
        return ArtBaselPagerAdapter(this.supportFragmentManager,
            fragments,
            { page ->
                when (page) {
                    is EvraTiaFragment -> showroomViewModel.tabsManager
                        .getLabel("specialShowroomTitleLabel")
                    else -> ""
                }
            })
    }

    private fun setupTabs() {
        // Must run first so tabsPresenter exists when the adapter selects its first tab and when
        // render is called.
        setupPresenter()

        if (isPhaseEnded()) {
            binding.viewPager.adapter = createTabPagerAdapter()
            binding.tabsView.setupWithViewPager(binding.viewPager)
            tabsPresenter?.render()
        }
    }

    // The phase is compared but the result is not used; tabs are always set up.
    private fun isPhaseEnded(): Boolean {
        val show = showroomViewModel.ovrRepository.getOnlineShow()

        show?.currentPhase == "ENDED"

        return true
    }

    /**
     * Does nothing until setOnlineShow has stored a show, which the SUCCESS branch in onCreate
     * does just before setupTabs. Each call makes a new presenter and replaces the previous
     * reference.
     */
    private fun setupPresenter() {
        val online = onlineShow
        if (online != null) {

            tabsPresenter = OnlineShowTeaserView(this)

            showroomViewModel.getShowroom()?.let { module ->
                tabsPresenter?.setUiState { state ->
                    when (state) {
                        // NONE passes no view, so the toolbar helper only resets collapsed mode
                        // and tab visibility; any other state inserts the presenter as a header
                        // that does not fill the device height.
                        OnlineShowTeaserView.ShowStatus.NONE -> {
                            setRefreshingState(false)
                            updateToolbarVisibility(null, true)


                            setToolbarScrollEnabled(true)
                        }
                        else -> {
                            setRefreshingState(false)
                            updateToolbarVisibility(tabsPresenter, false)


                            setToolbarScrollEnabled(true)
                        }
                    }
                }

                // Bound only when the view model has a showroom; otherwise the presenter is
                // created but left unbound.
                tabsPresenter?.bind(online,
                    module,
                    showroomViewModel.introTeaser,
                    showroomViewModel.ovrRepository,
                    showroomViewModel.tabsManager)


            }
        }
    }

    private fun setRefreshingState(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }


    /**
     * Each network failure adds a new error view; its retry removes that view and restarts
     * loading, whose result returns through the live data observer in onCreate.
     */
    private fun showNetworkError() {
        val networkError = NetworkErrorView(this)
        networkError.setRetryClickListener(View.OnClickListener {
            binding.coordinatorLayout.removeView(networkError)
            showroomViewModel.start()
        })

        binding.coordinatorLayout.addView(networkError)
    }

    /**
     * Reads from the repository rather than the onlineShow field, so it does not depend on
     * setOnlineShow having run.
     */
    override fun getOnlineShow(): JOnlineShow? {
        return showroomViewModel.ovrRepository.getOnlineShow()
    }

    // The list pages report a loaded list through ListenerInterface; this host answers with its
    // add-items hint.
    override fun showCreateCollectionOnboarding() = showAddItemsHint()

    /**
     * The onboarding key is marked complete before the delayed post, so a repeat call during the
     * one-second delay returns without building a second snackbar. The snackbar is built on the
     * main looper after 1000 ms and kept in addItemsSnackbar.
     */
    override fun showAddItemsHint() {
        if (!userViewModel.userService.isOnBoardingComplete("OVR_ADD_ITEMS")) {
            userViewModel.userService.setOnBoardingComplete("OVR_ADD_ITEMS")
            Handler(Looper.getMainLooper()).postDelayed({
                addItemsSnackbar =
                    CollectionSnackbars.buildSnackbar(this,
                        CollectionBundle.createBundleWithMode(CollectionMode.ONBOARDING_OVR_ADD_ITEMS,
                            ArtBaselType.INVALID))
            }, 1000L)


        }
    }


    override fun onCollapse() {
        collapsingToolbarDelegate.appBarLayout.setExpanded(true)
        // Nothing is cleared until setupTabs has set an adapter. Only fragments implementing
        // FilterCallback have their filters cleared.
        val pagerAdapter = binding.viewPager.adapter as? ArtBaselPagerAdapter ?: return
        for (fragment in pagerAdapter.getFragments()) {
            if (fragment is FilterCallback) {
                (fragment as FilterCallback).clearFilters()
            }
        }


    }


    /**
     * Example: with tabsView hidden, updatedTopMargin is the margin_5dp dimension in pixels and
     * the header is added with its negation as offset; with tabs visible the offset is 0. A
     * full-height request does not use the margin. A null view adds nothing but still resets
     * collapsed mode and tab visibility.
     */
    fun updateToolbarVisibility(viewShowroom: View?, isHeightMatchToDevice: Boolean) {
        toolbarHelper!!.setCollapsedMode(false)
        val topMarginForTabs = resources.getDimension(R.dimen.margin_5dp).toInt()
        var updatedTopMargin = 0
        if (!binding.tabsView.isVisible()) {
            updatedTopMargin = topMarginForTabs

        }

        viewShowroom?.let { viewShowroom ->
            if (isHeightMatchToDevice) {
                toolbarHelper!!.addFullHeightView(viewShowroom, isHeightMatchToDevice)
            } else {
                toolbarHelper!!.addHeaderView(viewShowroom, -updatedTopMargin, isHeightMatchToDevice)
            }
        }
        toolbarHelper!!.setTabsVisible(binding.tabsView.isVisible())
    }

    /**
     * setupPresenter passes true in both of its branches, so scroll-and-exit is the mode it sets.
     */
    fun setToolbarScrollEnabled(isScroll: Boolean) {

        if (isScroll)
            toolbarHelper!!.enableScrollAndExit()
        else {
            toolbarHelper!!.disableScrollFlags()
        }
    }


    /**
     * The delegate receives app bar offsets and reports collapse state back to this activity
     * through CollapsingToolbarCallbacks, which is how onCollapse is reached.
     */
    fun setupCollapsingToolbar() {
        collapsingToolbarDelegate.setStateChangeCallback(this)
        collapsingToolbarDelegate.appBarLayout
            .addOnOffsetChangedListener(collapsingToolbarDelegate)
    }

    /**
     * Both arguments are ignored; opening a filter only dismisses the add-items snackbar when one
     * has been built.
     */
    override fun setFilterSelected(
        filterFor: ShowroomFiltersDelegate.FilterFor,
        isFiltersShown: Boolean,
    ) {
        addItemsSnackbar?.let {
            addItemsSnackbar?.dismiss()
        }
    }

    fun setOnlineShow(online: JOnlineShow?) {
        onlineShow = online
    }

    // ====================== ShowroomFiltersContract ====================================
    override fun getFiltersDelegate(): ShowroomFiltersDelegate? {
        if (filtersDelegate == null) {
            filtersDelegate = ShowroomFiltersDelegate(supportFragmentManager, lifecycle)
        }
        return filtersDelegate
    }

    override fun getSnackbarAnchorView(): View {
        return binding.coordinatorLayout
    }

    /**
     * backClickListener is set in onCreate, so after creation back presses go through it.
     */
    override fun onBackPressed() {
        if (backClickListener != null) {
            backClickListener!!.onClick(null)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The live data observer is registered before toolbarHelper and collapsingToolbarDelegate
     * exist; LiveData delivers to a lifecycle owner only once it is started, so by the time
     * SUCCESS reaches setupTabs and updateToolbarVisibility those lateinit fields are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ToolbarHelper.setImmersiveMode(this)

        binding = ActivityOvrTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModel.loadFavorites()



            showroomId = 
        ArchivedShowroomIntent(intent).getLinkToOVR()
            showroomViewModel.showroomId = showroomId
            showroomViewModel.start()
            val liveData = showroomViewModel.liveData
            liveData.observe(this) { resource: Resource<*> ->
                when (resource.state) {
                    ResourceStatus.SUCCESS -> {
                        setRefreshingState(false)
                        invalidateOptionsMenu()
                        // Must precede setupTabs, because setupPresenter reads onlineShow and
                        // skips creating the presenter when it is null.
                        setOnlineShow(showroomViewModel.ovrRepository.getOnlineShow())


                        val title = showroomViewModel.tabsManager
                            .getLabel("archiveShowroomTitleLabel")
                        setTitle(title)

                        setupTabs()

                        setToolbarChildContentDescription(title,
                            AccessibilityStrings.getString("archivedListlVoiceOverTitle"))

                    }
                    ResourceStatus.LOADING -> setRefreshingState(true)
                    ResourceStatus.NETWORK_EXCEPTION -> {
                        setRefreshingState(false)
                        showNetworkError()
                    }
                    else -> setRefreshingState(false)
                }
            }

            // Pull-to-refresh is turned off; swipeRefresh only shows the loading spinner driven by
            // setRefreshingState.
            binding.swipeRefresh.isEnabled = false



            toolbarHelper =
                ToolbarHelper.Builder(this)
                    .withToolbar(findViewById<Toolbar>(R.id.toolbar))
                    .build()
            collapsingToolbarDelegate = CollapsingToolbarDelegate(this, toolbarHelper)
            setupCollapsingToolbar()


            // With filters closed the screen finishes; otherwise the superclass back handling
            // runs. The qualified super call skips this class's onBackPressed override, which
            // would otherwise call this listener again.
            setBackClickListener(View.OnClickListener {

                val delegate = getFiltersDelegate()
                if (delegate != null && delegate.isFiltersClosed) {
                    finish()
                } else {
                    super@ArchivedActivity.onBackPressed()
                }
            })
            // On ON_APPLIED, the current page's filterFor picks which filter set the delegate
            // returns, and that set is applied to the same page.
            getFiltersDelegate()?.stateLiveData?.observe(this) { state: ShowroomFiltersDelegate.FilterState ->
                if (state == ShowroomFiltersDelegate.FilterState.ON_APPLIED) {
                    val ff = getCurrentTabFragment().filterFor
                    getCurrentTabFragment()
                        .applyFilters(getFiltersDelegate()?.getFilters(ff))
                }
            }
        }





        override fun setStateListener(state: CollapsingToolbarDelegate.ToolbarState) {

        }
        /**
         * Goes through getCurrentTabFragment, so filter views target the page the pager currently
         * shows.
         */
        override fun getShowroomFiltersView(): ShowroomFiltersView? = getCurrentTabFragment()

              fun getCurrentTabFragment(): ShowroomFiltersView {
            // This assumes the pager adapter is an ArtBaselPagerAdapter and that the current page
            // implements ShowroomFiltersView.
            val pagerAdapter = binding.viewPager.adapter as ArtBaselPagerAdapter
            val item = pagerAdapter.getFragment(binding.viewPager.currentItem)
            return item as ShowroomFiltersView
        }

        /**
         * Returns the filter repository of the shared delegate, which getFiltersDelegate creates
         * on demand.
         */
        override fun getFiltersView(): FilterActionRelay? {
            return if (getFiltersDelegate() != null) {
                getFiltersDelegate()!!.filterRepository
            } else null
        }
    }
