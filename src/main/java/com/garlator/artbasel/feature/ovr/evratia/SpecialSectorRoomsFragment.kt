/*
 * Shows one special sector room as a scrolling page made of three lists. The top list holds a
 * single header row with the room's first artwork. The middle list holds the room's related rooms,
 * or its gallery accounts when the show is archived. A horizontal carousel holds recommended
 * special rooms. Loading runs as a chain: the event load builds the header and sets the owner
 * filter, then starts the related-rooms load, and that result starts the recommendations load.
 * Only the last step hands all three lists to their adapters. Long-press pin menus and the toolbar
 * both add rooms to collections or share them. When the user is not logged in, an onboarding
 * screen runs first, and its result comes back through handleActivityResult under a pending
 * request code.
 */
package com.garlator.artbasel.feature.ovr.evratia

import localization.AccessibilityStrings
import analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import artwork.details.ArtworkFormatter
import artwork.details.MenuCallbacks
import artwork.details.MenuRefreshEvent
import app.intents.CollectionIntents
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import app.showroom.LandeToAdapter
import app.showroom.ArtworkClickListener
import app.showroom.EventClickListener
import app.collections.CollectionSnackbars
import app.showroom.LandeToAnimatedAdapter
import app.showroom.LandeToAdapter2
import com.garlator.artbasel.feature.ovr.evratia.adapters.SpecialSectorRecommendationAdapter
import com.garlator.artbasel.intents.ArtworkFullScreenIntent
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OVRArtworkContactIntent
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.JOwnerAccount
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.SpecialSectorListData
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.garlator.artbasel.view.widget.Image
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import app.binding.CollaboratedAccountLabelBinding
import app.binding.SpecialSectorRoomsBinding
import app.binding.SpecialSectorRoomsHeaderBinding
import app.placedetails.DotIndicatorDecoration
import app.ext.requireArguments as argumentsBundle
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.ext.tintDrawable
import app.showroom2.FilterCallback
import app.fragments.BaseFragment
import app.imageloader.CloudinaryRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.labels.LabelScreen
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.resource.Resource
import app.resource.ResourceStatus
import roomdescription.RoomDescriptionHost
import app.rooms.ContentViewModel
import app.rooms.ZalreVexViewModel
import app.landeto.LandeToNavigator
import app.labels2.LabelsViewModel
import app.widgets.AccountHelper
import app.widgets.AndroidUtils
import app.widgets.OnlineShowHelper
import java.util.concurrent.TimeUnit
import app.viewmodel.EventArtworksViewModel
import app.viewmodel.OwnerArtworksViewModel
import app.viewmodel.RelatedArtworksViewModel

/**
 * FilterCallback lets the pin menus lock and unlock page scrolling, and lets other code scroll the
 * page back to the top.
 */
class SpecialSectorRoomsFragment : BaseFragment(), FilterCallback {

    private lateinit var binding : SpecialSectorRoomsBinding

    /**
     * Both hosts come from the attached activity and are null when it does not implement them.
     * configHost supplies titles and counts, and it receives the built header view.
     */
    private var host: RoomDescriptionHost? = null
    private var configHost: LandeToNavigator? = null
    /**
     * Set from the first item of each event-artworks result, or null when that list is empty. The
     * header subtitle, the artist name, the contact screen and the media intents all read it.
     */
    private var artwork: JArtworkDetailed? = null
    private lateinit var mMenuCallbacks: MenuCallbacks
    /**
     * Read from the arguments. It swaps the middle list between rooms and gallery accounts, and it
     * also sets the featured-only and random-sort flags on the view models.
     */
    private var isArchived = false
    private var onlineShow: JOnlineShow? = null
    /**
     * Computed once in onViewCreated and passed to the recommendation adapter as its filter flag.
     */
    private var isHybridShow = false
    /**
     * The activity's lifecycle scope, set in onCreate, so the delayed carousel refresh is bound to
     * the activity rather than to this fragment's view.
     */
    private lateinit var coroutineScope: CoroutineScope
    private val scrollDelay = 500L
    /**
     * Cleared only by applyRecommendationsVisibility. While it is false, arriving recommendations
     * fill the list but leave the carousel container hidden.
     */
    private var isRecommendationsVisible = true
    /**
     * The onboarding and collection launchers are each registered once. The request code that
     * routes their result is therefore stored here just before launching and is read back in the
     * launcher callback.
     */
    private var pendingOnboardingRequest = REQUEST_ADD_TO_COLLECTION_NAV_BAR
    private var pendingCollectionRequest: Int = REQUEST_ROOM_SAVED

    /**
     * mPinDialog serves the recommendation carousel and mPinDialogNormalRoom serves the middle
     * list. Both are created disabled in onViewCreated, and only when a context is available.
     */
    lateinit var mPinDialog: PinMenuDialog
    private lateinit var mPinDialogNormalRoom: PinMenuDialog

    /**
     * Captured in onCreateOptionsMenu. Until then they are null, so tinting and
     * content-description calls do nothing.
     */
    private var shareMenuItem: MenuItem? = null
    private var collectionMenuItem: MenuItem? = null

    /**
     * Unwrapped from the arguments in onViewCreated and also handed to the related-rooms and
     * recommendation view models. setupCatalog writes its relationship field.
     */
    private lateinit var mCatalogConfiguration: CatalogConfiguration

    /**
     * The header row is added once; the other lists are refilled on each emission. Each list is
     * handed to its adapter as a whole.
     */
    private val headerItems = kotlin.collections.ArrayList<SpecialSectorListData>()
    private val eventItems = kotlin.collections.ArrayList<SpecialSectorListData>()
    private val accountItems = kotlin.collections.ArrayList<SpecialSectorListData>()
    /**
     * Replaced only when a non-empty recommendation list arrives, so an empty or failed load keeps
     * the previous rooms.
     */
    private val recommendedItems = ArrayList<JEvent>()

    /**
     * Keeps the header row from being inserted twice if the event load emits more than once.
     */
    private var headerAdded = false

    private val eventViewModel: EventArtworksViewModel by viewModel()
    /**
     * Shared with the activity, so the online-show repository and VIP state are the activity's.
     */
    private val userStatusViewModel: ZalreVexViewModel by sharedViewModel()
    private val evraTiaViewModel: OwnerArtworksViewModel by viewModel()
    private val recommendedRoomsViewModel : RelatedArtworksViewModel by viewModel()
    private val artworkTrackerViewModel: ContentViewModel by viewModel()
    private val translations: LabelsViewModel by viewModel()

    /**
     * The observers are kept as fields so that repeated observe calls pass the same instance.
     * LiveData ignores a second registration of an observer already attached with the same owner,
     * so chained reloads do not deliver results twice.
     */
    private val evraTiaObserver = Observer<Resource<*>> { handleEvraTiaResource(it) }
    private val recommendedObserver = Observer<Resource<*>> { handleRecommendedResource(it) }
    private val eventObserver = Observer<Resource<*>> { handleEventResource(it) }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A result
     * from the contact onboarding is always routed as REQUEST_ARTWORK_CONTACT.
     */
    private val artworkContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleActivityResult(REQUEST_ARTWORK_CONTACT, it) }

    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleActivityResult(pendingOnboardingRequest, it) }
    private val collectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleActivityResult(pendingCollectionRequest, it) }


    /**
     * Filters recommendations to the event's first sector. Sector id 7 gives
     * "sector:7:BELONGS_TO:true", and with no sector the id is written as null. The event id, or
     * an empty string, becomes the sort key. The observer is then attached and a refresh starts.
     * This is the last link of the load chain and runs after every related-rooms result, success
     * or error.
     */
    private fun setupCatalog() {
        val sector = eventViewModel.event?.sectors?.firstOrNull()
        mCatalogConfiguration.relationship = "sector:${sector?.id}:BELONGS_TO:true"
        recommendedRoomsViewModel.catalogConfiguration = mCatalogConfiguration
        recommendedRoomsViewModel.setSortOrder((eventViewModel.event?.id ?: "").toString())
        recommendedRoomsViewModel.liveData.observe(viewLifecycleOwner, recommendedObserver)
        recommendedRoomsViewModel.refresh()
    }

    /**
     * Runs only after bindHeader has written the owner filter, so the refresh already uses it.
     */
    private fun observeEvraTia() {
        evraTiaViewModel.liveData.observe(viewLifecycleOwner, evraTiaObserver)
        evraTiaViewModel.refresh()
    }

    /**
     * Both the success path and the error path build the header row, bind the header view and
     * continue the chain. Only the 403 case stops the chain.
     */
    private fun handleEventResource(status: Resource<*>) {
        when (status.state) {
            ResourceStatus.SUCCESS -> {
                // An unchecked cast. A null list leaves artwork and the header row untouched, but
                // bindHeader and the later steps still run.
                val artworks = status.data as List<JArtworkDetailed>?
                if (artworks != null) {
                    val artwork = artworks.firstOrNull()
                    this.artwork = artwork

                    artwork?.id?.let {
                        artworkTrackerViewModel.deleteElement(15, it.toString())
                    }

                    // The row goes in at index 0 and carries the artwork, which may be null,
                    // together with the event.
                    if (!headerAdded) {
                        headerItems.add(0, SpecialSectorListData(this.artwork, eventViewModel.event, isHeader = true))
                        headerAdded = true
                    }
                }

                bindHeader()
                observeEvraTia()

                // Archived mode builds its gallery adapter only here, because it needs the event's
                // collaborated accounts.
                if (isArchived) {
                    setupGalleryAdapter()
                }
            }
            ResourceStatus.ERROR -> {
                // The redirect applies only when no event has loaded yet. A 403 then opens the
                // no-permission page without animation, finishes the activity and returns before
                // any header is built. Any other error falls through to a header without an
                // artwork.
                if (eventViewModel.event == null) {
                    val error = status.securityError

                    val throwable = error?.getThrowable()
                    val httpException = throwable as? HttpException

                    if (httpException != null && httpException.code() == 403) {
                        val intent = NoPermissionPageIntent.newPageIntent(requireContext(), NoPermissionFragment.PageType.SPECIAL_ROOM)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        requireActivity().startActivity(intent)
                        requireActivity().overridePendingTransition(0, 0)
                        requireActivity().finish()
                        return
                    }
                }

                if (!headerAdded) {
                    headerItems.add(0, SpecialSectorListData(null, eventViewModel.event, isHeader = true))
                    headerAdded = true
                }

                bindHeader()
                observeEvraTia()

                if (isArchived) {
                    setupGalleryAdapter()
                }
            }
            else -> {}
        }
    }
    /**
     * Each result replaces eventItems. Only the first room of each result is flagged to show
     * the section title.
     */
    private fun handleEvraTiaResource(status: Resource<*>) {
        when (status.state) {
            ResourceStatus.SUCCESS -> {
                // An unchecked cast. A success with null data leaves eventItems empty.
                val events = status.data as List<JEvent>?
                eventItems.clear()
                events?.forEachIndexed { index, event ->
                    val item = SpecialSectorListData(jEvent = event, isNormalRoom = true)
                    if (index == 0) {
                        item.showTitle = true
                    }
                    eventItems += item
                }
                // Recommendations are only requested once the special-rooms load has finished.
                setupCatalog()
            }
            // A failed load keeps the rooms it had and still carries on with the load chain.
            ResourceStatus.ERROR -> setupCatalog()
            else -> {}
        }
    }
    private fun handleRecommendedResource(status: Resource<*>) {
        when (status.state) {
            // A failed load has no data, so it keeps the recommendations and still submits the
            // header and special-room items below.
            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                (status.data as List<JEvent>?)?.let {
                    // Only a non-empty result replaces the list and sets the carousel title.
                    if (it.isNotEmpty()) {
                        recommendedItems.clear()
                        recommendedItems.addAll(it)

                        if (isRecommendationsVisible) {
                            binding.headerBinding.container.show()

                            val roomTitle = configHost?.getConfigModule()?.getRoomTitle()
                            val sectorsName = recommendedItems[0].sectors?.firstOrNull()?.name
                            val roomSubTitle = configHost?.getConfigModule()?.getRoomSubtitle()
                            // Joins three parts with spaces: room title "A", sector name "B" and
                            // subtitle "C" give "A B C". The sector name comes from the first
                            // recommended room's first sector.
                            binding.headerBinding.meridianRoomsTitle.text = "$roomTitle $sectorsName $roomSubTitle"
                        }
                    }
                }
                // All three lists are submitted together here, so header, rooms and
                // recommendations appear only once this last load in the chain has finished.
                submitHeaderItems()
                updateEvraTiaAdapter()
                updateRecommendedAdapter()
            }
            else -> {}
        }
    }

    /**
     * Inflates a new header view on every call and hands it to configHost at the end; the fragment
     * keeps no reference to it. The owner filter is also written here, before the related-rooms
     * refresh.
     */
    private fun bindHeader() {
        val configModule = configHost?.getConfigModule()
        val event = eventViewModel.event
        val headerView = SpecialSectorRoomsHeaderBinding.inflate(layoutInflater)

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        // Picks the image tagged "main-mobile", or an empty string when there is none.
        val mobileImageUrl = event?.images?.firstOrNull { it.tag == "main-mobile" }?.url ?: ""
        // Hybrid shows use the mobile image when there is one
        val imgUrl = if (event != null && event.hybridShow && mobileImageUrl.isNotEmpty()) {
            mobileImageUrl
        } else {
            event?.eventImage
        }

        // A null or blank URL skips the image request, so the image view keeps its layout default.
        if (!imgUrl.isNullOrBlank()) {
            // The image is requested at the full screen size with automatic quality.
            CloudinaryRequestBuilder(imgUrl)
                .enableAutoQuality()
                .resize(screenWidth, screenHeight)
                .into(headerView.iconView)
        }

        //Curator
        headerView.curatorView.setData(event?.curator)
        headerView.curatorView.getCuratorTitleView().setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.MCH_Grey_500)
        )

        headerView.roomsLayout.removeAllViews()

        headerView.insightsView.setMainDataWithBooth(event)
        headerView.insightsView.setLabelColor(Color.WHITE)

        // Makes the menu run onPrepareOptionsMenu again so the icons follow the header theme set
        // below.
        requireActivity().invalidateOptionsMenu()
        // Only the exact value "DARK" selects white text and the black overlay. Every other value,
        // including null, gets black text and the white overlay. configHost is told the chosen
        // colour.
        if (event?.headerTheme == "DARK") {
            headerView.countView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_White))
            headerView.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_White))
            headerView.nameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_White))
            headerView.insightsView.setLabelColor(Color.WHITE)
            headerView.root.findViewById<View>(R.id.white_overlay).hide()
            headerView.root.findViewById<View>(R.id.black_overlay).show()
            configHost?.setRoomPosition(R.color.MCH_White)
        } else {
            headerView.countView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
            headerView.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
            headerView.nameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
            contextOf()?.let {
                headerView.insightsView.setLabelColor(ContextCompat.getColor(it, R.color.MCH_Black))
            }
            headerView.root.findViewById<View>(R.id.white_overlay).show()
            headerView.root.findViewById<View>(R.id.black_overlay).hide()
            configHost?.setRoomPosition(R.color.MCH_Black)
        }

        // The ids are joined with commas, for example accounts 12 and 34 give "12,34". A null
        // account or id adds an empty entry. bindHeader runs before observeEvraTia, so this
        // owner filter is already set when the special-rooms refresh starts.
        val ownerIds = event?.collaboratedAccountsList?.joinToString(",") { it?.id.orEmpty() }
        evraTiaViewModel.catalogConfiguration.ownerAccountId = ownerIds

        if (event != null) {
            val accounts = event.collaboratedAccountsList
            if (accounts != null) {
                // Each account becomes a clickable label that opens its gallery. Every label but
                // the last ends with ", ", so accounts A, B and C read "A, B, C". The tag holds
                // the gallery id as a string.
                accounts.forEachIndexed { index, account ->
                    val itemBinding =
                        CollaboratedAccountLabelBinding.inflate(layoutInflater)
                    itemBinding.root.tag = account?.galleryId?.toString()
                    if (index == accounts.size - 1) {
                        itemBinding.labelText.text = account?.name
                    } else {
                        itemBinding.labelText.text = account?.name + ", "
                    }
                    if (event.headerTheme == "DARK") {
                        itemBinding.labelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_White))
                    } else {
                        itemBinding.labelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Black))
                    }
                    itemBinding.root.setOnClickListener {
                        openGalleryFromAccount(account)
                    }
                    headerView.roomsLayout.addView(itemBinding.root)
                }
            }
        }

        // The count text comes from the config module, not from the loaded data.
        headerView.countView.setText(configModule?.getCount())
        headerView.subtitleView.setText(
            AndroidUtils.joinNonEmpty(
                ", ",
                artwork?.name,
                ArtworkFormatter.formatYears(artwork)
            )
        )

        headerView.nameView.setText(artwork?.artistName)

        configHost?.setRoomConfig(headerView)
    }

    /**
     * Returns quietly when detached. A null account opens gallery id 0.
     */
    private fun openGalleryFromAccount(account: JOwnerAccount?) {
        val context = contextOf() ?: return
        val intent = CatalogDetailsOnlineIntent(
            context,
            ArtBaselType.GALLERY,
            account?.galleryId ?: 0L
        )
        startActivity(intent)
    }

    /**
     * The as? cast makes this a no-op when the top list holds any other adapter type.
     */
    private fun submitHeaderItems() {
        val headerListAdapter = binding.firstRoomsList.adapter as? LandeToAnimatedAdapter
        headerListAdapter?.replaceItems(headerItems)
    }

    /**
     * Called from onPrepareOptionsMenu. Each icon is wrapped with DrawableCompat before tinting so
     * the tint also applies on older platform versions.
     */
    private fun tintMenuIcons(@ColorRes color: Int) {
        val context = contextOf() ?: return
        shareMenuItem?.let {
            it.icon?.let { icon ->
                val drawable = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color))
                shareMenuItem?.icon = drawable
            }
        }
        collectionMenuItem?.let {
            it.icon?.let { icon ->
                val drawable = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color))
                collectionMenuItem?.icon = drawable
            }
        }
    }

    private fun setMenuContentDescriptions() {
        shareMenuItem?.let {
            MenuItemCompat.setContentDescription(
                it,
                AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver")
            )
        }
        collectionMenuItem?.let {
            MenuItemCompat.setContentDescription(
                it,
                AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver")
            )
        }
    }

    /**
     * Reads the online show again at submit time to pick expanded mode. The hybrid flag is the one
     * captured in onViewCreated.
     */
    private fun updateRecommendedAdapter() {
        val listAdapter = binding.headerBinding.recyclerview.adapter as? SpecialSectorRecommendationAdapter
        val onlineShow= userStatusViewModel.ovrRepository.getOnlineShow()
        val isExpandedMode = onlineShow?.let { OnlineShowHelper.isExpandedShow(it) } ?: false
        listAdapter?.setFilterActive(isHybridShow)
        listAdapter?.setExpanded(isExpandedMode)
        listAdapter?.replaceItems(recommendedItems)
    }

    private fun updateEvraTiaAdapter() {
        val adapter = binding.secondRoomsList.adapter as? LandeToAdapter2
        adapter?.replaceItems(eventItems)
    }
    /**
     * Replaces the normal-room adapter with the archived gallery adapter and reattaches the pin
     * dialog to it. Each call refills accountItems with the event's accounts.
     */
    private fun setupGalleryAdapter() {
        // Gallery rows carry the account and the archived flag, and only the first row shows the
        // section title.
        val event = eventViewModel.event
        accountItems.clear()

        event?.collaboratedAccountsList?.forEachIndexed { index, account ->
            val item = SpecialSectorListData(galleryList = account, isArchived = true)
            if (index == 0) {
                item.showTitle = true
            }
            accountItems += item
        }

        // Selecting a gallery opens its catalog page using the show id from the configuration.
        val adapter = LandeToAdapter(configHost?.getConfigModule(), object :
            ArtworkClickListener {
            override fun onOwnerSelected(account: JOwnerAccount?, isHeader: Boolean) {
                account?.let {
                    val galleryId = it.galleryId
                    openCatalogDetails(galleryId, mCatalogConfiguration.showId.toString())
                }
            }
        })
        binding.secondRoomsList.layoutManager = LinearLayoutManager(contextOf())
        binding.secondRoomsList.adapter = adapter

        // Rebinds the middle list's pin dialog to the new adapter so long-presses resolve to
        // gallery rows.
        mPinDialogNormalRoom.attachTo(binding.secondRoomsList, adapter)

        adapter.replaceItems(accountItems)
    }

    /**
     * Gives the dialog two options, add and share, with translated labels. The dialog's enable and
     * disable callbacks lock and unlock page scrolling. Each option resolves the selected id as a
     * one-item string: id 42 gives "42", and a missing id gives "null". The normalRoom flag picks
     * the middle list or the carousel. Without a context nothing is set up.
     */
    private fun setupPinMenu(pinDialog: PinMenuDialog, normalRoom: Boolean) {
        if (contextOf() == null) return
        pinDialog.setContentView(R.layout.layout_pin_menu)
        val pinAdd = pinDialog.findViewById<View>(R.id.pin_add) as PinMenu
        pinAdd.pinName = translations.getLabelsRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuAddLabel")
        pinAdd.pinAction = PIN_ACTION_ADD

        val pinShare = pinDialog.findViewById<View>(R.id.pin_share) as PinMenu
        pinShare.pinName = translations.getLabelsRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuShareLabel")
        pinShare.pinAction = PIN_ACTION_SHARE

        pinDialog.setCallback(
            object : PinDialogCallback {
                override fun onPinEnabled() {
                    onFilterToggled(true)
                }

                override fun onPinDisabled() {
                    onFilterToggled(false)
                }
            }
        )

        pinDialog.setActionListener(
            object : PinMenuActionListener {
                override fun onOptionSelected(pinMenu: PinMenu?) {
                    when (pinMenu?.pinAction) {
                        PIN_ACTION_ADD -> {
                            addToCollection(listOf(getSelectedRoomId(normalRoom, pinDialog)).joinToString(","), true, normalRoom)
                        }
                        PIN_ACTION_SHARE -> {
                            shareRoom(listOf(getSelectedRoomId(normalRoom, pinDialog)).joinToString(","), pinDialog, normalRoom)
                        }
                    }
                }

                override fun onNoOptionSelected() {
                    logNoOptionSelected(listOf(getSelectedRoomId(normalRoom, pinDialog)).joinToString(","), normalRoom)
                }
            }
        )
    }

    /**
     * Looks up the long-pressed row by the dialog's stored position. In the middle list, archived
     * mode yields the gallery id and otherwise the room id; the carousel yields the recommended
     * room's id.
     */
    fun getSelectedRoomId(isNormalRoom: Boolean, pinDialog: PinMenuDialog): Long? {
        return when (isNormalRoom) {
            true -> {
                if (isArchived) {
                    val adapter = binding.secondRoomsList.adapter as LandeToAdapter
                    val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as SpecialSectorListData?
                    selectedItem?.galleryList?.galleryId
                } else {
                    val adapter = binding.secondRoomsList.adapter as LandeToAdapter2
                    val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as SpecialSectorListData?
                    selectedItem?.jEvent?.id
                }
            }
            false -> {
                val adapter = binding.headerBinding.recyclerview.adapter as SpecialSectorRecommendationAdapter
                val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?
                selectedItem?.id
            }
        }
    }

    private fun openCatalogDetails(id: Long, showId: String?) {
        startActivity(CatalogDetailsOnlineIntent(requireContext(), ArtBaselType.GALLERY, id, showId))
    }

    /**
     * Tapping a row marks the room visited, but only header rows open the room detail screen. The
     * middle list's pin dialog is attached to this adapter.
     */
    private fun setupEvraTiaAdapter() {
        val adapter = LandeToAdapter2(configHost?.getConfigModule(), object :
            ArtworkClickListener {
            override fun onEventSelected(event: JEvent?, isHeader: Boolean) {
                event?.apply {
                    event.alreadyVisited = true
                    if (isHeader) {
                        startActivity(OVRRoomDetailIntent(requireContext(), event.id, event.onlineShowId.toString()))
                    }
                }
            }
        })
        binding.secondRoomsList.layoutManager = LinearLayoutManager(contextOf())
        binding.secondRoomsList.adapter = adapter

        mPinDialogNormalRoom.attachTo(binding.secondRoomsList, adapter)
    }

    /**
     * Tapping the artwork opens the contact screen for logged-in users. Otherwise onboarding
     * starts first, and its result opens the contact screen if the user is then logged in.
     */
    private fun setupArtworkList() {
        val adapter = LandeToAnimatedAdapter(configHost?.getConfigModule(), object :
            EventClickListener {
            override fun onArtworkSelected(artwork: JArtworkDetailed?) {
                if (eventViewModel.isUserLoggedIn()) {
                    artwork?.let {
                        startActivity(OVRArtworkContactIntent(contextOf(), artwork, true))
                    }
                } else {
                    artworkContactLauncher.launch(OnBoardingIntent(context))
                }
            }
            // Inside this listener, artwork is the fragment's field. A video opens the media
            // player, and any other image is tracked and opened full screen. A missing artwork id
            // becomes 0.
            override fun onImageSelected(image: Image) {
                if (image.isVideo) {
                    val intent = MediaPlayerIntent(this@SpecialSectorRoomsFragment.context, artwork?.id ?: 0L, image, false, true)
                    this@SpecialSectorRoomsFragment.startActivity(intent)
                } else {
                    AnalyticsTracker2.trackLandeToOpenImageFullscreen(artwork?.id ?: 0L)
                    val event = eventViewModel.event
                    this@SpecialSectorRoomsFragment.startActivity(
                        ArtworkFullScreenIntent(
                            this@SpecialSectorRoomsFragment.context,
                            artwork,
                            event?.id,
                            image
                        )
                    )
                }
            }
        }, isArchived)
        binding.firstRoomsList.layoutManager = LinearLayoutManager(contextOf())
        binding.firstRoomsList.adapter = adapter
    }

    /**
     * Tapping a non-header room tracks it and opens that room's own special-sector screen. Any
     * tapped room is marked visited, and after scrollDelay the whole carousel is redrawn so that
     * state shows.
     */
    private fun setupRecommendationList() {
        val adapter = SpecialSectorRecommendationAdapter(object : ArtworkClickListener {
            override fun onEventSelected(event: JEvent?, isHeader: Boolean) {
                event?.apply {
                    event.alreadyVisited = true
                    if (!isHeader) {
                        AnalyticsTracker2.trackEvraTiaEnterRoom(event.id, "Suggested Special Room")
                        startActivity(SpecialSectorsRoomsIntent(contextOf(), event.id, event.onlineShowId?.toString()))
                    }
                    coroutineScope.launch {
                        delay(scrollDelay)
                        binding.headerBinding.recyclerview.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }, isArchived)
        binding.headerBinding.recyclerview.layoutManager = LinearLayoutManager(
            contextOf(), LinearLayoutManager.HORIZONTAL,false)
        binding.headerBinding.recyclerview.addItemDecoration(DotIndicatorDecoration())
        // Moves at most one item per fling
        val snapHelper: SnapHelper = object : LinearSnapHelper() {
            // A positive velocityX moves one item forward and a negative one moves one item back,
            // clamped to the list ends. With 5 items at position 3, a forward fling targets 4; at
            // position 4 it stays at 4; a backward fling from 0 stays at 0.
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
                val position = layoutManager.getPosition(snapView)
                return when {
                    velocityX > 0 -> minOf(position + 1, layoutManager.itemCount - 1)
                    velocityX < 0 -> maxOf(position - 1, 0)
                    else -> position
                }
            }
        }
        snapHelper.attachToRecyclerView(binding.headerBinding.recyclerview)
        binding.headerBinding.recyclerview.adapter = adapter

        mPinDialog.attachTo(binding.headerBinding.recyclerview, adapter)

        // Stays hidden until handleRecommendedResource shows it for a non-empty result.
        binding.headerBinding.container.hide()
    }

    // Back to the top of the lists.
    override fun clearFilters() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * setupPinMenu sends true from the dialog's enable callback and false from its disable
     * callback.
     */
    override fun onFilterToggled(isScrollingEnabled: Boolean)
    {
        binding.scrollView.setScrollingEnabled(isScrollingEnabled)
    }

    override fun getLayoutId(): Int = R.layout.fragment_special_sector_rooms

    /**
     * The two hosts are optional, but the MenuCallbacks cast is not, so an activity without it
     * throws ClassCastException here.
     */
    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? RoomDescriptionHost
        configHost = context as? LandeToNavigator
        mMenuCallbacks = context as MenuCallbacks
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        coroutineScope = requireActivity().lifecycle.coroutineScope
    }

    /**
     * Share is enabled and collection is shown every time the menu is created, and accessibility
     * descriptions are set once the items exist.
     */
    @Override
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_catalog_details, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        collectionMenuItem = menu.findItem(R.id.action_collection)

        shareMenuItem?.isEnabled = true
        collectionMenuItem?.isVisible = true

        setMenuContentDescriptions()
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Retints both menu icons with the toolbar title colour from
     * MenuCallbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuEvent(menuEventCollapse: MenuRefreshEvent) {
        shareMenuItem?.let { tintMenuItem(it) }
        collectionMenuItem?.let { tintMenuItem(it) }
    }

    fun tintMenuItem(menuItem: MenuItem) {
        if (context != null) {
            val iconColor = mMenuCallbacks.getToolbarTitleColor()
            menuItem.icon = menuItem.icon?.tintDrawable(iconColor)
        }
    }

    /**
     * Collection saves the current event as a special room through the nav-bar path. Share tracks
     * the tap and offers the event URL in a chooser. The super result is returned, so these items
     * are not reported as consumed here.
     */
    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_collection -> {
                addToCollection(listOf(eventViewModel.event?.id).joinToString(","), false, false)
            }
            R.id.action_share -> {
                AnalyticsTracker2.trackLandeToShareRoom(mCatalogConfiguration.eventId ?: 0L)
                AnalyticsTracker2.trackEventWithId("room_id",
                    (mCatalogConfiguration.eventId
                        ?: 0L).toString(), "landeTo_share_navBar", "Nav bar: Share")
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, eventViewModel.event?.createEventShareURL())
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, translations.getLabelsRepository().getLabelText("ovrPreviewListShareText")))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val event = eventViewModel.event
        // Same rule as the header: only "DARK" gets white icons.
        tintMenuIcons(if (event?.headerTheme == "DARK") R.color.MCH_White else R.color.MCH_Black)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackLandeToDetailsScreen(this)
    }

    /**
     * The order matters. The configuration reaches the view models before eventViewModel.start,
     * and the pin dialogs exist before the list setup calls attach them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SpecialSectorRoomsBinding.bind(view)

        EventBus.getDefault().register(this)

        val args = argumentsBundle()
        // On API 33 and later the typed getParcelable is used; older versions use the deprecated
        // call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(EXTRA_CONFIGURATION, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_CONFIGURATION)
        }
        mCatalogConfiguration = Parcels.unwrap<CatalogConfiguration>(parcelable)

        isArchived = argumentsBundle().getBoolean(EXTRA_SHOW_ARCVIVED)

        eventViewModel.liveData.observe(viewLifecycleOwner, eventObserver)
        eventViewModel.setConfiguration(mCatalogConfiguration)
        evraTiaViewModel.catalogConfiguration = mCatalogConfiguration
        // Archived shows ask for featured rooms only and random recommendation order.
        evraTiaViewModel.setFeaturedOnly(isArchived)
        recommendedRoomsViewModel.setSortRandom(isArchived)

        val context = contextOf()
        if (context != null) {
            mPinDialog = PinMenuDialog(context)
            mPinDialogNormalRoom = PinMenuDialog(context).apply { isEnabled = false }
            mPinDialog.isEnabled = false
            setupPinMenu(mPinDialog, false)
            setupPinMenu(mPinDialogNormalRoom, true)
        }

        onlineShow = userStatusViewModel.ovrRepository.getOnlineShow()
        isHybridShow = onlineShow?.let { OnlineShowHelper.isHybridShow(it) } ?: false

        setupArtworkList()
        setupRecommendationList()
        // The related-rooms adapter is built only for live shows whose visibility check allows it.
        // Archived shows get the gallery adapter later, once the event has loaded.
        if (!isArchived) {
            if (applyRecommendationsVisibility()) {
                setupEvraTiaAdapter()
            }
        }

        // Starts the chain after the event observer is attached, so the first result is not
        // missed.
        eventViewModel.start()

        // A forbidden flag opens the no-permission page and finishes the activity, the same exit
        // as a 403 on the first event load.
        val forbiddenLiveData = eventViewModel.forbidden
        forbiddenLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                val intent = NoPermissionPageIntent.newPageIntent(requireContext(), NoPermissionFragment.PageType.SPECIAL_ROOM)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                requireActivity().startActivity(intent)
                requireActivity().overridePendingTransition(0, 0)
                requireActivity().finish()
            }
        })
    }

    /**
     * Decides whether the middle list is shown and built. With no online show it returns true and
     * changes nothing. If recommendations are hidden, it hides the list and clears the visible
     * flag. A VIP whose VIP start has passed sees the list. If the public start is still ahead,
     * the list is hidden while recommendations stay visible; for example, a non-VIP with 3600
     * seconds left gets no rooms adapter. Otherwise it returns true without touching the list.
     */
    private fun applyRecommendationsVisibility(): Boolean {
        return onlineShow?.let {
            when {
                it.hideLandeToRecommendations -> {
                    binding.secondRoomsList.hide()
                    isRecommendationsVisible = false
                    false
                }
                userStatusViewModel.isUserVip() && it.secondsToVipStartDate < 0 -> {
                    binding.secondRoomsList.show()
                    isRecommendationsVisible = true
                    true
                }
                it.secondsToPublicStartDate > 0 -> {
                    binding.secondRoomsList.hide()
                    isRecommendationsVisible = true
                    false
                }
                else -> true
            }
        } ?: true
    }

    /**
     * Animates only when the top list holds a LandeToAnimatedAdapter.
     */
    fun refreshArtworkWidth(expandHeaderWidth: Boolean) {
        (binding.firstRoomsList.adapter as? LandeToAnimatedAdapter)?.animateTopPadding(expandHeaderWidth, binding.firstRoomsList)
    }

    /**
     * A pin add on the middle list resumes as REQUEST_LONG_PRESS_ADD_ROOM, and a pin add on the
     * carousel as REQUEST_LONG_PRESS_ADD_SPECIAL_ROOM. Every other case resumes as the nav-bar
     * add.
     */
    private fun launchOnboarding(adapter: Boolean, normalRoom: Boolean) {
        pendingOnboardingRequest = if (adapter) {
            if (normalRoom) REQUEST_LONG_PRESS_ADD_ROOM
            else REQUEST_LONG_PRESS_ADD_SPECIAL_ROOM
        } else REQUEST_ADD_TO_COLLECTION_NAV_BAR
        onboardingLauncher.launch(OnBoardingIntent(context))
    }

    /**
     * Results that are not RESULT_OK are ignored. Save results show a snackbar typed ROOM or
     * SPECIAL_ROOM; saves from the middle list, including archived galleries, use
     * REQUEST_ROOM_SAVED. After onboarding, the long-press and nav-bar cases refresh the account,
     * re-read the item from the dialog's stored position and retry addToCollection, which then
     * opens the collection picker if the user is logged in.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ROOM_SAVED, REQUEST_SPECIAL_ROOM_SAVED -> {
                    val collectionType = if (requestCode == REQUEST_ROOM_SAVED) {
                        ArtBaselType.ROOM
                    } else {
                        ArtBaselType.SPECIAL_ROOM
                    }
                    contextOf()?.let { CollectionSnackbars.buildSnackbar(
                        it,
                        CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, collectionType)
                    )
                    }
                }
                REQUEST_ARTWORK_CONTACT -> {
                    if (eventViewModel.isUserLoggedIn()) {
                        AccountHelper.refreshAccount(requireContext())
                        startActivity(OVRArtworkContactIntent(contextOf(), artwork, true))
                    }
                }
                REQUEST_LONG_PRESS_ADD_SPECIAL_ROOM -> {
                    AccountHelper.refreshAccount(requireContext())
                    val adapter = binding.headerBinding.recyclerview.adapter as SpecialSectorRecommendationAdapter
                    val item = adapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
                    addToCollection(listOf(item?.id).joinToString(","), true, false)
                }
                REQUEST_LONG_PRESS_ADD_ROOM -> {
                    AccountHelper.refreshAccount(requireContext())
                    val itemId = if (isArchived) {
                        val adapter = binding.secondRoomsList.adapter as LandeToAdapter
                        val item = adapter.getItem(mPinDialogNormalRoom.selectedPosition.toInt()) as SpecialSectorListData?
                        item?.galleryList?.galleryId
                    } else {
                        val adapter = binding.secondRoomsList.adapter as LandeToAdapter2
                        val item = adapter.getItem(mPinDialogNormalRoom.selectedPosition.toInt()) as SpecialSectorListData?
                        item?.jEvent?.id
                    }
                    addToCollection(listOf(itemId).joinToString(","), true, true)
                }
                REQUEST_ADD_TO_COLLECTION_NAV_BAR -> {
                    AccountHelper.refreshAccount(requireContext())
                    addToCollection(listOf(eventViewModel.event?.id).joinToString(","), false, false)
                }
            }
        }
    }

    /**
     * Logs the press duration and a long-press or nav-bar event, then picks the collection type:
     * archived middle-list rows are GALLERY, live ones are ROOM, and carousel or nav-bar saves are
     * SPECIAL_ROOM. For example, a long-press on a live room uses
     * "room_addToCollection_longPress", ROOM and REQUEST_ROOM_SAVED. Logged-in users go to the
     * transparent collection picker, and everyone else goes to onboarding.
     */
    private fun addToCollection(pinSelectedId: String, isPinItem: Boolean, normalRoom: Boolean) {
        if (isPinItem) {
            logLongPressDuration(pinSelectedId, normalRoom)
            val key: Pair<String, String> = if (normalRoom) {
                Pair("room_id", "room_addToCollection_longPress")
            } else {
                Pair("room_id", "landeTo_addToCollection_longPress")
            }
            AnalyticsTracker2.trackEventWithId(key.first, pinSelectedId, key.second, "Long Press: Add To Collection Success")
        }else {
            val key: Pair<String, String> = if (normalRoom) {
                Pair("room_id", "room_addToCollection_navBar")
            } else {
                Pair("room_id", "landeTo_addToCollection_navBar")
            }
            AnalyticsTracker2.trackEventWithId(key.first, pinSelectedId, key.second, "Nav bar: Add To Collection")
        }
        val collectionType = if (normalRoom) {
            if (isArchived) ArtBaselType.GALLERY else ArtBaselType.ROOM
        } else {
            ArtBaselType.SPECIAL_ROOM
        }
        // Stored before either launch, so the picker's result is routed by the room kind.
        pendingCollectionRequest = if (normalRoom) REQUEST_ROOM_SAVED else REQUEST_SPECIAL_ROOM_SAVED
        if (translations.isUserLoggedIn()) {
            val bundle = CollectionBundle(null, CollectionMode.SAVE_TO_POPUP_MODE, collectionType, pinSelectedId)
            collectionLauncher.launch(CollectionIntents.newTransparentIntent(context, bundle))
        } else {
            launchOnboarding(isPinItem, normalRoom)
        }
    }

    /**
     * Resolves the URL from the long-pressed row. Archived galleries build it from the gallery's
     * link path, live rooms and recommended rooms use their share URL, and a missing URL shares
     * empty text.
     */
    private fun shareRoom(pinSelectedId: String, pinDialog: PinMenuDialog, normalRoom: Boolean) {
        logLongPressDuration(pinSelectedId, normalRoom)
        val key: Pair<String, String> = if (normalRoom) {
            Pair("room_id", "room_share_longPress")
        } else {
            Pair("room_id", "landeTo_share_longPress")
        }
        AnalyticsTracker2.trackEventWithId(key.first, pinSelectedId, key.second, "Long Press: Share")
        val urlShare = when (normalRoom) {
            true -> {
                if (isArchived) {
                    val adapter = binding.secondRoomsList.adapter as LandeToAdapter
                    val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as SpecialSectorListData?
                    "https://www.fairhost.example${selectedItem?.galleryList?.link}"
                } else {
                    val adapter = binding.secondRoomsList.adapter as LandeToAdapter2
                    val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as SpecialSectorListData?
                    selectedItem?.jEvent?.shareUrl
                }
            }
            false -> {
                val adapter = binding.headerBinding.recyclerview.adapter as SpecialSectorRecommendationAdapter
                val selectedItem = adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?
                selectedItem?.shareUrl
            }
        }
        activity?.let {
            ShareCompat.IntentBuilder.from(it)
                .setText(urlShare?: "")
                .setType("text/plain")
                .startChooser()
        }
    }

    /**
     * Runs only while a press start time is recorded. It converts elapsed milliseconds to whole
     * seconds, so 2700 ms logs 2, then resets the start time so that one press is logged once. A
     * null id skips the tracking call but still resets the time.
     */
    private fun logLongPressDuration(pinSelectedId: String?, normalRoom: Boolean) {
        if (mPinDialog.pressStartTime != 0L) {
            val longPressDuration = TimeUnit.SECONDS.convert(System.currentTimeMillis() - mPinDialog.pressStartTime, TimeUnit.MILLISECONDS)
            mPinDialog.pressStartTime = 0L
            val key: Pair<String, String> = if (normalRoom) {
                Pair("room_id", "room_longPress_duration")
            } else {
                Pair("room_id", "landeTo_longPress_duration")
            }
            pinSelectedId?.let {
                AnalyticsTracker2.trackLongPress(key.first,
                    it, key.second, longPressDuration)
            }
        }
    }

    /**
     * Logs the press duration first, then a no-option event under the room or special-room key.
     */
    private fun logNoOptionSelected(pinSelectedId: String?, normalRoom: Boolean) {
        logLongPressDuration(pinSelectedId, normalRoom)
        val key: Pair<String, String> = if (normalRoom) {
            Pair("room_id", "room_longPress_noOptionSelected")
        } else {
            Pair("room_id", "landeTo_longPress_noOptionSelected")
        }
        pinSelectedId?.let {
            AnalyticsTracker2.trackEventWithId(key.first, it, key.second, "Long Press: No Option Selected")
        }
    }

    companion object {
        private const val EXTRA_CONFIGURATION = "EXTRA_CONFIGURATION"
        private const val EXTRA_SHOW_ARCVIVED = "EXTRA_SHOW_ARCVIVED"

        /**
         * Request codes are local routing keys that handleActivityResult matches; they only need
         * to be distinct.
         */
        private const val REQUEST_LONG_PRESS_ADD_SPECIAL_ROOM = 101
        private const val REQUEST_LONG_PRESS_ADD_ROOM = 102
        private const val REQUEST_ADD_TO_COLLECTION_NAV_BAR = 103
        private const val REQUEST_ROOM_SAVED = 111
        private const val REQUEST_SPECIAL_ROOM_SAVED = 115
        private const val REQUEST_ARTWORK_CONTACT = 203

        /**
         * Matched against the selected menu entry's action in setupPinMenu.
         */
        private const val PIN_ACTION_ADD = 619
        private const val PIN_ACTION_SHARE = 620

        /**
         * Builds the configuration from the event. A null show id becomes "", and the relationship
         * stays empty until setupCatalog fills it. The archived flag goes in as a separate
         * argument.
         */
        fun newInstance(event: JEvent?, showId: String?, isArchvived: Boolean): SpecialSectorRoomsFragment {
            val fragment = SpecialSectorRoomsFragment()

            val bundle = Bundle()
            bundle.putParcelable(
                EXTRA_CONFIGURATION, Parcels.wrap(CatalogConfiguration(
                    showId = showId ?: "",
                    eventId = event?.id,
                    shareUrl = event?.let { createEventShareURL(it.id) },
                    ownerAccountId = event?.ownerAccount?.id,
                    jEvent = event,
                    relationship = ""
                ))
            )
            bundle.putBoolean(EXTRA_SHOW_ARCVIVED, isArchvived)
            fragment.arguments = bundle

            return fragment
        }
    }
}
