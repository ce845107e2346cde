/*
 * Shows a pager with two collection lists, MyCollectionsFragment and FollowingCollectionsFragment,
 * under a tab strip with custom tab views and a header with a create action. onViewCreated sets up
 * the adapter first, then links the tabs to the pager, then observes the view model's live data
 * and requests localization, and finally sets tab titles and listeners. Tab views, pager position
 * and typefaces are kept in step by the tab listener and the click handlers on each custom tab
 * view. Removing a tab shrinks the adapter's list and recomputes the app bar height, which shows
 * an empty state once no page remains.
 */
package com.garlator.artbasel.newfeature.ui.collections

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.ViewIds
import app.fragments.BaseFragment
import com.garlator.artbasel.feature.main.ArtBaselTypeListener
import com.garlator.artbasel.feature.main.TabSelectionListener
import app.collections.following.FollowingCollectionsFragment
import com.garlator.artbasel.newfeature.ui.collections.tabs.MyCollectionsFragment
import com.garlator.artbasel.newfeature.ui.ovr.tab.FragmentTabAdapter
import app.binding.TabCollectionViewBinding
import com.garlator.artbasel.extensions.FragmentArgs
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.contracts.CollectionCreatable
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.core.onboarding.OnboardingStep
import com.garlator.artbasel.core.onboarding.ScreenTrackable
import com.garlator.artbasel.core.data.localization.LocalizationSection
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.util.FontProvider
import app.widgets.KeyboardUtils
import com.garlator.artbasel.util.snackbar.SnackbarHelper
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.SimpleTabSelectedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionFragment : BaseFragment(), TabSelectionListener, ArtBaselTypeListener, ScreenTrackable {
    /**
     * Provides localization strings and the user service; resolved lazily through Koin on first
     * access.
     */
    private val viewModel by viewModel<CatalogViewModel>()
    /**
     * Stays null until setupAdapter runs, so every use goes through a safe call and is skipped
     * before then.
     */
    private var tabAdapter: FragmentTabAdapter? = null

    /**
     * Filled by ButterKnife.bind in onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    @BindView(ViewIds.tv_header_title)
    lateinit var headerTitle: TextView

    @BindView(ViewIds.tv_create)
    lateinit var tvCreate: TextView

    override fun getLayoutResId() = com.mch.artbasel.R.layout.fragment_collection

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // The adapter has to be in place before setupWithViewPager, which creates one tab per
        // adapter page.
        setupAdapter(requireView().findViewById(ViewIds.view_pager))

        requireView().findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(requireView().findViewById(ViewIds.view_pager))



        // Header texts are rewritten only when an emission carries true, so they update once
        // strings arrive even if they were missing when setupListeners ran.
        viewModel.liveData.observe(viewLifecycleOwner) { res ->
            if (res.value == true) {
                requireView().findViewById<TextView>(ViewIds.tv_header_title).text = viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "collectionSectionTitle")
                requireView().findViewById<TextView>(ViewIds.tv_create).text = viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "createNewCollectionLabel")
            }
        }

        // The result comes back through the liveData observed above, not as a return value.
        viewModel.fetchLocalization(LocalizationSection.APP_COLLECTIONS)


        // Tab titles are read from whatever localization holds at this moment; the observer above
        // refreshes only the header and the create label.
        setTabTitles(arrayOf(viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "myCollectionsTabLabel"),
                viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "followingCollectionTabLabel")))

        setupListeners()

    }

    /**
     * The container is cleared first so repeated calls never stack several empty-state views.
     */
    private fun showEmptyState() {
        requireView().findViewById<FrameLayout>(ViewIds.empty_state_container).removeAllViews()

        // With no context available, the container is left empty after the clear.
        FragmentArgs.safeContext(this)?.let {
            val view = NewEmptyStateView.NewEmptyStateViewBuilder(it)
                    .message(viewModel.localization.getString(LocalizationSection.APP_GENERIC_MESSAGES, "emptyNoContentYetLabel"))
                    .gravity(Gravity.CENTER)
                    .build()

            view.setEnable(true)

            requireView().findViewById<FrameLayout>(ViewIds.empty_state_container).addView(view)
        }
    }

    /**
     * Tabs must already exist, which setupWithViewPager ensures; a title whose index has no tab is
     * skipped by the null check.
     */
    fun setTabTitles(tabTitles: Array<String>) {

        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabs)


        val firstTab = tabLayout.getTabAt(0)

        firstTab?.customView?.isSelected = true

        for (index in tabTitles.indices) {
            val tab = tabLayout.getTabAt(index)
            if (tab != null) {
                tab.customView = createTabView(index, tabTitles)
            }
        }
    }

    /**
     * Only the tab at index 0 gets the selected typeface, matching the page the pager starts on;
     * the others keep the layout's typeface.
     */
    private fun createTabView(index: Int, tabTitles: Array<String>): View {
        val binding = TabCollectionViewBinding.inflate(layoutInflater)
        binding.titleText.text = tabTitles[index]

        if (index == 0) {


            val s = context?.resources?.let { FontProvider.selectedTypeface(it) }
            binding.titleText.typeface = s
        }
        // Tapping the custom view moves the pager directly to this tab's page index.
        binding.root.setOnClickListener {
            requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem = index
        }
        return binding.root
    }

    /**
     * All tabs are reset before the chosen one is highlighted, so exactly one tab ends up bold;
     * e.g. selecting tab 1 of 2 resets tabs 0 and 1, then highlights 1.
     */
    private fun updateTabTypefaces(tab: TabLayout.Tab) {
        val ctx = FragmentArgs.safeContext(this) ?: return
        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tabs)

        // Reset all tabs to the default typeface
        for (i in 0 until tabLayout.tabCount) {
            // The TextView is looked up inside each custom view, and null-safe calls skip tabs
            // that have no custom view.
            tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(com.mch.artbasel.R.id.title_text)?.typeface = FontProvider.defaultTypeface(ctx.resources)
        }

        // Highlight the selected tab
        tab.customView?.findViewById<TextView>(com.mch.artbasel.R.id.title_text)?.typeface = FontProvider.selectedTypeface(ctx.resources)
    }

    private fun setupListeners() {

        requireView().findViewById<TabLayout>(ViewIds.tabs).addOnTabSelectedListener(object : SimpleTabSelectedListener() {
            // Keeps the pager and the typefaces in step when a tab is chosen through the TabLayout
            // itself.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem = tab.position
                    updateTabTypefaces(tab)
                }
            }
        })



        // Initial texts from the current localization; the liveData observer overwrites them
        // later.
        headerTitle.text = viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "collectionSectionTitle")
        tvCreate.text = viewModel.localization.getString(LocalizationSection.APP_COLLECTIONS, "createNewCollectionLabel")
        // The create action goes to the page currently shown, and pages that do not implement
        // CollectionCreatable ignore the tap.
        tvCreate.setOnClickListener {
            val fragment = tabAdapter?.getFragmentAt(requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem)
            (fragment as? CollectionCreatable)?.createCollection()
        }

    }

    /**
     * List order fixes the page positions, 0 for own collections and 1 for followed ones; the
     * title lambda returns an empty string because visible titles come from the custom tab views.
     */
    private fun setupAdapter(pager: ViewPager?) {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(MyCollectionsFragment.newInstance())
        fragmentList.add(FollowingCollectionsFragment.newInstance())
        tabAdapter = FragmentTabAdapter(childFragmentManager, fragmentList) { "" }
        pager?.adapter = tabAdapter
    }

    /**
     * With more than one page and the fragment visible, the tabs show and the bar is 200dp tall;
     * otherwise the tabs hide and the bar is 100dp. For example, removing one of two pages leaves
     * a count of 1, so the bar shrinks to 100dp.
     */
    private fun updateAppBarHeight() {
        val tabsCount = tabAdapter?.count ?: 0
        if (tabsCount > 1 && isVisible) {
            ViewVisibility.show(requireView().findViewById<TabLayout>(ViewIds.tabs))
            val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.app_bar)
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.height = KeyboardUtils.dpToPx(FragmentArgs.safeContext(this), 200F)
            requireView().findViewById<AppBarLayout>(ViewIds.app_bar).layoutParams = params
        } else {
            ViewVisibility.hide(requireView().findViewById<TabLayout>(ViewIds.tabs))
            val appBarLayout = requireView().findViewById<AppBarLayout>(ViewIds.app_bar)
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.height = KeyboardUtils.dpToPx(FragmentArgs.safeContext(this), 100F)
            requireView().findViewById<AppBarLayout>(ViewIds.app_bar).layoutParams = params
            // The empty state is added only when no page is left.
            if (tabsCount == 0) {
                showEmptyState()
            }
        }
    }


    override fun onArtBaselTypeSelected(artBaselType: ArtBaselType, selectedID: Int) {

    }

    /**
     * The step is marked as shown before the delayed post, so a second call within the one-second
     * delay does not queue another snackbar.
     */
    override fun showCreateCollectionOnboarding() {
        val userService = viewModel.userService
        val step = OnboardingStep.CREATE_COLLECTION
        // The onboarding is shown only once per step
        if (!userService.isOnboardingShown(step.name)) {
            viewModel.userService.setOnboardingShown(step.name)
            // Posted on the main looper after 1000 ms; the context is resolved when the runnable
            // runs, not when it is posted.
            Handler(Looper.getMainLooper()).postDelayed({
                SnackbarHelper.show(FragmentArgs.safeContext(this),
                        CollectionBundle.createBundleWithMode(CollectionMode.ONBOARDING_CREATE_NEW_COLLECTION,
                                ArtBaselType.INVALID))
            }, 1000L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Acts only while the adapter holds pages. It removes the fragment matched by type from the
     * adapter's own list, tells the adapter its data changed, and then resizes the app bar.
     */
    override fun removeTabForType(artBaselType: ArtBaselType) {
        tabAdapter?.let { adapter ->
            if (adapter.count > 0) {
                val fragmentToRemove = adapter.getFragmentByType(artBaselType)
                val fragments = adapter.fragments
                fragments.remove(fragmentToRemove)
                adapter.notifyDataSetChanged()
                updateAppBarHeight()
            }
        }
    }
}
