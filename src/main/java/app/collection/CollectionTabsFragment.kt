/*
 * Hosts a two-page pager, the user's own collections and followed collections, under a tab strip,
 * a header title and a create button whose texts come from a labels repository. onViewCreated
 * builds the pager adapter first, binds the tabs to it, then swaps each tab's view for a custom
 * view, so setupTabs depends on the tabs already existing. Header texts are set straight away and
 * set again when the view model's live data reports the labels as loaded. When removeFragment
 * drops a page, the app bar shrinks and the tabs hide once fewer than two pages remain, and an
 * empty state appears when none remain.
 */
package app.collection

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import addable.AddableFragment
import app.binding.CollectionFragmentBinding
import app.binding.TabCollectionViewBinding
import app.collections.CollectionSnackbars
import app.collections.following.CollectionsFragment
import app.collections.following.FollowingCollectionsFragment
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.listeners.ListenerInterface
import app.main.AccountFragmentContract
import app.main.CollectionCountListener
import app.pager.ArtBaselPagerAdapter
import app.widgets.AndroidUtils
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CollectionTabsFragment : BaseFragment(), AccountFragmentContract, CollectionCountListener, ListenerInterface {

    /**
     * Koin supplies this view model; it provides both the labels repository and the user service
     * used for onboarding.
     */
    private val viewModel: LabelsViewModel by viewModel()
    /**
     * Stays null until setupPager runs; removeFragment skips work and updateTabLayoutHeight counts
     * zero pages while it is null.
     */
    private var pagerAdapter: ArtBaselPagerAdapter? = null
    /**
     * The public methods expandAppBar and getAppBarScrollRange check isInitialized, because they
     * can run before onCreateView has assigned this.
     */
    private lateinit var binding: CollectionFragmentBinding

    override fun getLayoutId(): Int = R.layout.fragment_collection

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CollectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up ViewPager and TabLayout
        setupPager(binding.viewPager)
        // setupWithViewPager creates one tab per adapter page, so it must follow setupPager, and
        // setupTabs must follow it so that getTabAt finds tabs to customise.
        binding.tabs.setupWithViewPager(binding.viewPager)

        // Observe labels loading state
        viewModel.liveData.observe(viewLifecycleOwner) { resource ->
            if (resource.data == true) { // Labels are loaded and available
                // Only a data value of exactly true updates the header; null or false keeps the
                // texts set earlier in setupListeners.
                val labelsRepository = viewModel.labelsRepository
                val labelScreen = LabelScreen.APP_COLLECTIONS

                // Update header labels dynamically
                binding.tvHeaderTitle.text = labelsRepository.getLabel(labelScreen, "collectionSectionTitle")
                binding.tvCreate.text = labelsRepository.getLabel(labelScreen, "createNewCollectionLabel")
            }
        }

        // Trigger labels loading for the given screen
        val labelScreen = LabelScreen.APP_COLLECTIONS
        // Tab titles are read right after loading is triggered, so they hold whatever the
        // repository returns at that moment; the observer above never relabels the tabs.
        viewModel.loadLabel(labelScreen)

        // Get labels for tabs
        val tabTitles = arrayOf(
            viewModel.labelsRepository.getLabel(labelScreen, "myCollectionsTabLabel"),
            viewModel.labelsRepository.getLabel(labelScreen, "followingCollectionTabLabel")
        )

        // Set up the tabs with labels
        setupTabs(tabTitles)

        setupListeners()
    }

    private fun showEmptyState() {
        // Clear the current content
        binding.frameLayout.removeAllViews()

        // Display empty state view
        contextOf(this)?.let {
            // If contextOf yields null, nothing is added and the frame stays empty after the
            // removal above.
            val emptyView = NewEmptyStateView.Builder(it)
                .withTitle(viewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "emptyNoContentYetLabel"))
                .withGravity(Gravity.CENTER)
                .build()
            emptyView.setEnable(true)
            binding.frameLayout.addView(emptyView)
        }
    }

    /**
     * Count changes are deliberately ignored here; this body does nothing.
     */
    override fun onCollectionCountChanged(collectionType: ArtBaselType, size: Int) {
    }

    override fun removeFragment(artBaselType: ArtBaselType) {
        // Only acts when an adapter exists and still has at least one page.
        pagerAdapter?.let{ adapter ->
            if(adapter.count > 0 ){
                adapter.apply {
                    val fragment = adapter.findFragment(artBaselType = artBaselType)
                    adapter.getFragments().remove(fragment)
                    // The refresh lets the pager drop the removed page, and the resize that
                    // follows uses the new page count.
                    adapter.notifyDataSetChanged()
                    updateTabLayoutHeight()
                }
            }
        }
    }

    fun expandAppBar() {
        if (::binding.isInitialized) {
            binding.appBar.setExpanded(true, true)
        }
    }

    open fun setupTabs(tabTitles: Array<String>) {
        // Ensure the first tab is correctly initialized
        val firstTab = binding.tabs.getTabAt(0)
        firstTab?.let {
            it.customView?.isSelected = true // Mark the first tab as selected
        }

        // Each title gets a fresh custom view; a title whose index has no tab is skipped because
        // getTabAt returns null.
        for (i in tabTitles.indices) {
            binding.tabs.getTabAt(i)?.customView = createTabView(i, tabTitles)
        }
    }


    private fun createTabView(pos: Int, tabTitles: Array<String>): View? {
        val tabsBinding = TabCollectionViewBinding.inflate(layoutInflater)

        tabsBinding.titleText.text = tabTitles[pos]

        // Page 0 is the one shown at start, so only its title begins in the title typeface; the
        // others keep the layout's default.
        if (pos == 0) {
            tabsBinding.titleText.typeface = context?.resources?.let { TypefaceCache.getTitleTypeface(it) }
        }

        // A tap on the custom view only moves the pager; the tab selection listener then updates
        // the typefaces.
        tabsBinding.root.setOnClickListener { onTabClicked(pos) }
        return tabsBinding.root
    }

    private fun onTabClicked(i: Int) {
        binding.viewPager.currentItem = i
    }

    private fun setupPager(viewpager: ViewPager?) {
        // Page order has to match tabTitles: index 0 holds own collections and index 1 holds
        // followed collections.
        val fragmentsList = ArrayList<Fragment>().apply {
            add(CollectionsFragment.newInstance())
            add(FollowingCollectionsFragment.newInstance())
        }

        pagerAdapter = ArtBaselPagerAdapter(childFragmentManager, fragmentsList) { "" }
        viewpager?.adapter = pagerAdapter
    }

    private fun setupListeners() {
        // Selecting a tab, whether by swipe or by tap, moves the pager and restyles the tab
        // titles.
        binding.tabs.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(mainTab: TabLayout.Tab?) {
                mainTab?.let {
                    binding.viewPager.currentItem = it.position
                    updateTabTypefaces(mainTab)
                }
            }
        })

        // Fetch labels from the repository
        val labelScreen = LabelScreen.APP_COLLECTIONS
        val labelsRepository = viewModel.labelsRepository // Access the repository

        // Set the header title and create button labels dynamically
        binding.tvHeaderTitle.text = labelsRepository.getLabel(labelScreen, "collectionSectionTitle")
        binding.tvCreate.text = labelsRepository.getLabel(labelScreen, "createNewCollectionLabel")

        // Create taps are routed to whichever page is currently shown.
        binding.tvCreate.setOnClickListener { onCreateClicked(it) }
    }


    private fun updateTabTypefaces(mainTab: TabLayout.Tab) {
        contextOf(this)?.let {ctx ->
            for (i in 0 until binding.tabs.tabCount) {
                val v = binding.tabs.getTabAt(i)?.customView
                val title: TextView? = v?.findViewById(R.id.title_text)
                title?.typeface = TypefaceCache.getRegularTypeface(ctx.resources)
            }
            val v = mainTab.customView
            val title: TextView? = v?.findViewById(R.id.title_text)
            title?.typeface = TypefaceCache.getTitleTypeface(ctx.resources)
        }

    }

    override fun showCreateCollectionOnboarding() {
        viewModel.userService.apply {
            // The flag is stored before the dialog is scheduled, so later calls never schedule it
            // a second time.
            if (!isOnBoardingComplete("CREATE_COLLECTION")) {
                setOnBoardingComplete("CREATE_COLLECTION")
                // The snackbar opens one second later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({ openCreateCollectionDialog() }, 1000L)
            }
        }
    }

    private fun onCreateClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        // Pages that do not implement AddableFragment make the create button do nothing.
        val currentFragment = pagerAdapter?.getFragment(binding.viewPager.currentItem)
        if (currentFragment is AddableFragment) {
            currentFragment.openCreateCollection()
        }
    }

    private fun openCreateCollectionDialog() {
        // The bundle pairs the onboarding create mode with ArtBaselType.INVALID, since no specific
        // collection type applies.
        CollectionSnackbars.buildSnackbar(
            contextOf(this),
            CollectionBundle.createBundleWithMode(
                CollectionMode.ONBOARDING_CREATE_NEW_COLLECTION, ArtBaselType.INVALID
            )
        )
    }

    /**
     * Returns 0 until the view has been created.
     */
    fun getAppBarScrollRange(): Int {
        if (::binding.isInitialized) {
            return binding.appBar.totalScrollRange
        }
        return 0
    }

    private fun updateTabLayoutHeight() {
        // With two pages and the fragment visible, the tabs show and the app bar is 200 dp tall.
        // After one removal the count is 1, so the tabs hide and the bar drops to 100 dp. At 0
        // pages the empty state is also shown. A hidden fragment always takes the collapsed
        // branch.
        val itemsCount = pagerAdapter?.count ?: 0
        if (itemsCount > 1 && this.isVisible) {
            binding.tabs.show()
            val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            // dpToPx turns the dp height into pixels for this device's screen density.
            layoutParams.height = AndroidUtils.dpToPx(requireContext(), 200.0f)
            binding.appBar.layoutParams = layoutParams
        } else {
            binding.tabs.hide()
            val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = AndroidUtils.dpToPx(requireContext(), 100.0f)
            binding.appBar.layoutParams = layoutParams
            if (itemsCount == 0) showEmptyState()
        }
    }
}
