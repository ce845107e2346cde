/*
 * Shows one online room as a tabbed pager with toolbar actions to share the room and add it to a
 * collection. The host context is cast to the callback interfaces in onAttach, and the event is
 * read from the arguments in onCreate. Later steps depend on both: the menu setup, view setup and
 * adapter building. The adapter gets a description page and a catalog page. It adds a connect page
 * and an event page only under the conditions checked in createPagerAdapter. Adding to a
 * collection goes through a login screen first when the user is logged out, and a successful login
 * result retries the add.
 */
package app.roomdescription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuItemCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.torvitro.ArtworkContactFragment
import artworkcatalog.ArtworkCatalogFragment
import app.collections.CollectionSnackbars
import app.eventlist.EventFragment
import app.ext.contextOf
import app.ext.requireArgs
import app.ext.tintDrawable
import app.fragments.BaseFragment
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.common.ItemActionsPresenter
import app.widgets.AccountHelper
import app.widgets.AndroidUtils
import app.widgets.DisposableBag
import artwork.details.MenuCallbacks
import feature.jalvovo.ui.BaseTabFragment
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarCallbacks
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.ovr.rooms.detail.OVRRoomDetailActivity
import com.google.android.material.tabs.TabLayout
import com.mch.artbasel.R
import analytics.AnalyticsTracker2
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class OvrRoomDetailFragment : BaseTabFragment() {

    private lateinit var roomCallbacks: RoomCallbacks
    private lateinit var menuCallbacks: MenuCallbacks
    private var collapsingCallbacks: CollapsingToolbarCallbacks? = null
    /**
     * Index of the page selected last. onPageSelected reads it before overwriting it to find the
     * page being left. It starts at 0 to match the pager's initial page.
     */
    private var currentPage = 0

    private lateinit var event: JEvent

    private lateinit var detailParams: CatalogTarget
    private var trackingSession: ItemActionsPresenter? = null

    private val screenTracker = DisposableBag()
    private lateinit var shareMenuItem: MenuItem
    private lateinit var collectionMenuItem: MenuItem
    private val viewModel: LabelsViewModel by viewModel()
    /**
     * Both launchers are registered as field initializers, so registration happens while the
     * fragment is constructed. Each forwards its result with its own code (0 for login, 111 for
     * collection) so handleResult can tell them apart.
     */
    private var loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(0, result)
        }
    private var collectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(111, result)
        }

    companion object {
        private const val EXTRA_ROOM_DATA = "EXTRA_ROOM_DATA"
        private const val EXTRA_SHOW = "EXTRA_SHOW"

        /**
         * The show is nullable. Every reader of EXTRA_SHOW unwraps it into a nullable JOnlineShow
         * and handles the missing case.
         */
        fun newInstance(jEvent: JEvent, show: JOnlineShow?) =
            OvrRoomDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        EXTRA_ROOM_DATA, Parcels.wrap(jEvent)
                    )
                    putParcelable(
                        EXTRA_SHOW, Parcels.wrap(show)
                    )
                }
            }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These casts throw if the host does not implement all three interfaces.
        // collapsingCallbacks is declared nullable, but after this unchecked cast it is non-null.
        roomCallbacks = context as RoomCallbacks
        menuCallbacks = context as MenuCallbacks
        collapsingCallbacks = context as CollapsingToolbarCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = requireArgs()
        // Uses the typed getParcelable on API 33 and later and the deprecated overload below that.
        // The same pattern repeats wherever EXTRA_SHOW is read.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(EXTRA_ROOM_DATA, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_ROOM_DATA)
        }
        // event must be assigned here, because onViewCreated, createPagerAdapter and the menu
        // actions all read it.
        event = Parcels.unwrap(parcelable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_catalog_details, menu)

        // Setting up toolbar
        shareMenuItem = menu.findItem(R.id.action_share)
        shareMenuItem.isEnabled = true

        collectionMenuItem = menu.findItem(R.id.action_collection)
        collectionMenuItem.isEnabled = true
        // Tinting reads a color from menuCallbacks, so it depends on onAttach having run first.
        tintMenuIcon(shareMenuItem)
        tintMenuIcon(collectionMenuItem)
        updateContentDescriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is keyed on the event id, and shareEvent reports shares through it.
        detailParams = CatalogTarget.Event(event.id)

        trackingSession = ItemActionsPresenter(detailParams)
        (requireActivity() as OVRRoomDetailActivity).collapsingToolbarDelegate.applyContentOffset()
        mBinding.tabsview.tabMode = TabLayout.MODE_FIXED
        mBinding.tabsview.isTabIndicatorFullWidth = true
        mBinding.tabsview.setLineColor(R.color.MCH_White)
        // Keeps up to three pages on each side alive. Since the adapter holds at most four pages,
        // all of them stay instantiated.
        mBinding.viewpager.offscreenPageLimit = 3
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                val ovrPagerAdapter = mBinding.viewpager.adapter as OvrRoomPagerAdapter
                val fragments = ovrPagerAdapter.fragments
                // The page being left is looked up with the old index. A connect page gets onLoad
                // when the user swipes away from it.
                val lastShowPage = fragments[currentPage]

                if (lastShowPage is ArtworkContactFragment) {
                    lastShowPage.onLoad()
                }

                currentPage = position

                val showPage = fragments[currentPage]

                // Every branch collapses the toolbar. Description and catalog pages also hide the
                // keyboard, and only the catalog page shows the back-to-top control.
                if (showPage is RoomDescriptionFragment) {
                    AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.viewpager)
                    roomCallbacks.setExpanded(false)
                    (activity as OVRRoomDetailActivity).hideBackToTop()
                } else if (showPage is ArtworkCatalogFragment) {
                    AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.viewpager)
                    roomCallbacks.setExpanded(false)
                    (activity as OVRRoomDetailActivity).showBackToTop()
                } else {
                    roomCallbacks.setExpanded(false)
                    (activity as OVRRoomDetailActivity).hideBackToTop()
                }
            }
        })
    }

    /**
     * Jumps back to the description page, which is always at index 0, and collapses the toolbar
     * through the host.
     */
    fun showFirstPage() {
        mBinding.viewpager.currentItem = 0
        collapsingCallbacks?.onCollapse()
    }

    override fun createPagerAdapter(): PagerAdapter {
        val args = requireArgs()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(EXTRA_SHOW, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_SHOW)
        }
        val onlineShow: JOnlineShow? = Parcels.unwrap(parcelable)
        val fragments = ArrayList<BaseFragment>().apply {
            add(createSynopsisFragment())

            add(createShowFragment())

            // Order matters for titles and for showFirstPage. For example, a logged-out user with
            // a show and event data gets three pages: description, catalog, event. The connect
            // page appears only with a show, hideConnectFeature false and a logged-in user.
            if (onlineShow != null && !onlineShow.hideConnectFeature && viewModel.isUserLoggedIn()) {
                add(createConnectFragment())
            }

            if (roomCallbacks.getEventDataSection() != null) {
                add(EventFragment.newInstance(event))
            }
        }

        // Titles are chosen by page type. The description tab uses synopsisTabLabel for hybrid
        // shows and introDescriptionLabel otherwise. The event tab falls back to an empty title
        // when the host's event data is gone.
        return OvrRoomPagerAdapter(fragments, childFragmentManager) {
            return@OvrRoomPagerAdapter when (it) {
                is RoomDescriptionFragment -> {
                    viewModel.getLabelsRepository().getLabel(if (event.hybridShow) "synopsisTabLabel" else "introDescriptionLabel")
                }

                is ArtworkCatalogFragment -> {
                    viewModel.getLabelsRepository().getLabel("artworkOverviewLabel")
                }

                is ArtworkContactFragment -> {
                    viewModel.getLabelsRepository().getLabelForScreen(LabelScreen.SHOW_ROOM_ARTWORK, "appIntroConnectLabel")
                }

                is EventFragment -> {
                    roomCallbacks.getEventDataSection()?.eventTitle ?: ""
                }

                else -> ""
            }
        }
    }

    private fun createShowFragment(): BaseFragment {
        val args = requireArgs()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(EXTRA_SHOW, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_SHOW)
        }
        val onlineShow: JOnlineShow? = Parcels.unwrap(parcelable)
        // collectionListId is the show id as a string, or null when no show was passed.
        return ArtworkCatalogFragment.factory.newInstance(
            event = event,
            collectionListId = onlineShow?.id?.toString()
        )
    }

    private fun createConnectFragment(): BaseFragment {
        return ArtworkContactFragment.newInstance(event)
    }

    private fun createSynopsisFragment(): BaseFragment {
        val args = requireArgs()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(EXTRA_SHOW, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_SHOW)
        }
        val onlineShow: JOnlineShow? = Parcels.unwrap(parcelable)
        return RoomDescriptionFragment.create(event, onlineShow)
    }

    /**
     * Throws if the pager has no OvrRoomPagerAdapter yet, for example before the view is set up.
     */
    fun getCurrentFragment(): BaseFragment {
        val adapter = mBinding.viewpager.adapter as OvrRoomPagerAdapter
        return adapter.fragments[mBinding.viewpager.currentItem]
    }

    fun getPagerFragments(): ArrayList<BaseFragment>? {
        val adapter = mBinding.viewpager.adapter as OvrRoomPagerAdapter
        return adapter.fragments
    }

    /**
     * Removing a fragment that is not in the list leaves it unchanged. Because the adapter reports
     * POSITION_NONE, notifyDataSetChanged rebuilds every page.
     */
    fun removeGalleryFragment(galleryEventFragment: EventFragment) {
        val adapter = mBinding.viewpager.adapter as OvrRoomPagerAdapter
        val adapterCount = adapter.count
        if (adapterCount > 0) {
            adapter.fragments.remove(galleryEventFragment)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                shareEvent()
                true
            }
            R.id.action_collection -> {
                addToCollection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun shareEvent() {
        // Both toolbar actions log an analytics event keyed by room id before doing their work.
        AnalyticsTracker2.trackEventWithId("room_id", event.id.toString(), "room_share_navBar", "Nav bar: Share")
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, event.createEventShareURL())
            type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, viewModel.getLabelsRepository().getLabel("ovrPreviewListShareText")))
        trackingSession?.shareItem()
    }

    private fun addToCollection() {
        AnalyticsTracker2.trackEventWithId("room_id", event.id.toString(), "room_addToCollection_navBar", "Nav bar: Add To Collection")
        if (viewModel.isUserLoggedIn()) {
            // With a single id the join adds no commas, so event id 42 becomes "42".
            val eventIdString = listOf(event.id.toString()).joinToString(",")
            val collectionBundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = ArtBaselType.ROOM,
                commaSeparatedIds = eventIdString
            )
            // When logged out, the login screen is launched instead. A RESULT_OK from it reaches
            // handleResult, which calls this method again.
            collectionLauncher.launch(CollectionIntents.newTransparentIntent(context, collectionBundle))
        } else {
            loginLauncher.launch(OnBoardingIntent(context))
        }
    }

    /**
     * Only RESULT_OK is handled for either code; cancelled or failed results are ignored.
     */
    fun handleResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == 0 && result.resultCode == Activity.RESULT_OK) {
            AccountHelper.onLoggedIn(requireContext())
            addToCollection()
        }
        else if (requestCode == 111 && result.resultCode == Activity.RESULT_OK) {
            // contextOf may return null once the fragment is detached, and then the confirmation
            // snackbar is skipped.
            contextOf()?.let { ctx ->
                CollectionSnackbars.showSnackbar(
                    ctx,
                    CollectionBundle.createBundleWithMode(
                        CollectionMode.ITEM_SAVED_FOR_COLLECTION,
                        ArtBaselType.ROOM
                    )
                )
            }
        }

    }


    /**
     * Screen-reader descriptions come from localized labels rather than the menu resource.
     */
    private fun updateContentDescriptions() {
        MenuItemCompat.setContentDescription(shareMenuItem, AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver"))
        MenuItemCompat.setContentDescription(collectionMenuItem, AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver"))
    }

    private fun tintMenuIcon(menuItem: MenuItem) {
        // Skipped when the fragment has no context, so no tint is applied while detached.
        context?.let {
            val tintColor = menuCallbacks.getToolbarTitleColor()
            menuItem.icon = menuItem.icon?.tintDrawable(tintColor)
        }
    }
}
