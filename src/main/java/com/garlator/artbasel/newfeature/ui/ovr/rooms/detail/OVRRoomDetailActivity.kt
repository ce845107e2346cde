/*
 * Shows the detail screen of an online room: a collapsing header with cover image or video, owner
 * name, curator and sectors, above a fragment that holds the room's content. onCreate inflates the
 * layouts, wires the collapsing toolbar and observes the detail view model. loadRoomFromIntent
 * asks the view model to load only when the intent names a different event or show. Each SUCCESS
 * state fills the header and then replaces the content fragment. Values from the view model's
 * loadingLiveData show or hide the chat button. Fragments reach this screen through the
 * OvrEventBus returned by eventBus().
 */
package com.garlator.artbasel.newfeature.ui.ovr.rooms.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker2
import app.base.BaseToolbarActivity
import app.binding.OvrRoomDetailBinding
import app.binding.OvrRoomHeaderBinding
import app.content.sections.EventDataSection
import app.eventlist.EventDetailViewModel
import events.OvrEvent
import app.events2.OvrEventBus
import events.OvrEventHost
import app.ext.hide
import app.ext.setHeight
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import localization.AccessibilityStrings
import app.resource.ResourceStatus
import app.roomdescription.OvrRoomDetailFragment
import app.roomdescription.RoomCallbacks
import app.rooms.ContentViewModel
import app.showroom2.FilterCallback
import artwork.details.MenuCallbacks
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarCallbacks
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable
import com.garlator.artbasel.util.ToolbarHelper
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OVRRoomDetailActivity  :
    BaseToolbarActivity(), OvrEventHost, RoomCallbacks, MenuCallbacks, View.OnClickListener,
    CollapsingToolbarCallbacks {
    /**
     * Set by addRoomFragment on each successful load and null before the first one, so login
     * changes and onCollapse do nothing until then.
     */
    private var detailFragment: OvrRoomDetailFragment? = null

    lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    private lateinit var mToolbarHelper: ToolbarHelper

    /**
     * Reads the app bar held by the delegate, so it throws if read before onCreate has assigned
     * collapsingToolbarDelegate.
     */
    val totalScrollRange: Int
        get() = collapsingToolbarDelegate.appBarLayout.totalScrollRange

    /**
     * Set by showBackToTop and markBackToTopShown and cleared by hideBackToTop; markBackToTopShown
     * changes only the flag and leaves the button's visibility alone.
     */
    private var backToTopShown: Boolean = false

    val isBackToTopShown:Boolean
        get() = backToTopShown

    val backToTopButton: FloatingActionButtonExpandable
        get() = binding.backToTopButton

    private val chatViewModel: ContentViewModel by viewModel()

    /**
     * A true value calls enableChatButton and a false one calls disableChatButton.
     */
    private val loginObserver = Observer<Boolean> {
        onLoginStateChanged(this, it)
    }

    /**
     * The same bus instance is also the target of the "view artworks" button, which emits a plain
     * OvrEvent on it.
     */
    override fun eventBus(): OvrEventBus = navigator

    private val navigator = OvrEventBus()


    private var roomBinding: OvrRoomHeaderBinding? = null

    lateinit var binding: OvrRoomDetailBinding

    override fun getRootLayout(): View = binding.coordinatorLayout

    override val spanCount: Int
        get() = -1

    private val roomViewModel: EventDetailViewModel by viewModel()

    override fun getCurrentEvent(): JEvent? {
        return roomViewModel.event
    }


    /**
     * Runs the base handling first, then passes the login to the fragment currently shown inside
     * detailFragment, if there is one.
     */
    override fun onUserLoggedIn() {
        super.onUserLoggedIn()
        detailFragment?.getCurrentFragment()?.onUserLoggedIn()
    }

    override fun onUserLoggedOut() {
        super.onUserLoggedOut()
        detailFragment?.getCurrentFragment()?.onUserLoggedOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setImmersiveMode(this)
        // set up binding
        binding = OvrRoomDetailBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it
        }
        // Inflated with no parent; bindRoomDetails fills it and scrollToolbarTo adds its root as
        // the toolbar header.
        roomBinding = OvrRoomHeaderBinding.inflate(layoutInflater)
        mToolbarHelper = ToolbarHelper.Builder(this).withToolbar(findViewById<Toolbar>(R.id.toolbar)).build()
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, mToolbarHelper)

        setupCollapsingToolbar()
        binding.viewArtworks.setOnClickListener {
            navigator.emit(OvrEvent())
        }

        roomViewModel.loadingLiveData.observe(this, loginObserver)

        with(roomViewModel.liveData) {
            observe(this@OVRRoomDetailActivity) {
                // Only SUCCESS binds data, so every successful load rebuilds the header and
                // replaces the content fragment; all other states just set the refresh spinner.
                when (it.state) {
                    ResourceStatus.SUCCESS -> {
                        roomViewModel.updateOwnerId(roomViewModel.event?.ownerAccount?.id)
                        binding.swipeRefresh.isRefreshing = false
                        updateBrowseLabel()
                        bindRoomDetails()
                        addRoomFragment(roomViewModel.event, roomViewModel.onlineShow)
                    }
                    ResourceStatus.LOADING -> binding.swipeRefresh.isRefreshing = true
                    ResourceStatus.ERROR, ResourceStatus.NETWORK_EXCEPTION -> binding.swipeRefresh.isRefreshing = false
                    else -> binding.swipeRefresh.isRefreshing = false
                }
            }
        }

        // Runs after the observers are registered, and on every new activity instance.
        loadRoomFromIntent()
        setupLabels()
    }

    private fun setupLabels() {
        val moduleRepository = roomViewModel.moduleRepository
        binding.backToTopButton.setContent(moduleRepository.getLabel("roomDetailsBackToTopLabel"))
    }

    private fun updateBrowseLabel() {
        val module = roomViewModel.moduleRepository
        val browseText = module.getLabel("browseArtworksLabel")
        binding.viewArtworks.text = browseText
    }

    /**
     * setIntent must come before loadRoomFromIntent, because that method reads the activity's
     * intent property and would otherwise compare against the old ids.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        disableChatButton()
        setIntent(intent)
        loadRoomFromIntent()
    }

    override fun getEventDataSection(): EventDataSection? {
        return roomViewModel.galleryModule
    }

    /**
     * Handles only the chat floating button. A logged-in user with a non-empty owner account id
     * triggers the live-streaming analytics event; a logged-out user is sent to onboarding.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ic_chat_floating_button -> {
                // intercept the click event on floating button
                if (roomViewModel.isUserLoggedIn()) {
                    val eventId = roomViewModel.event?.ownerAccount?.id
                    AccessibilityStrings.getLabel("liveChatVoiceOverTitle")
                    eventId?.takeIf { it.isNotEmpty() }?.apply {
                        AnalyticsTracker2.trackBroadcastingEnterLiveStreaming()
                    }
                } else {
                    startOnBoarding()
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackOvrRoomDescriptionScreen(this)
    }

    /**
     * Expands the app bar and clears filters on every pager fragment that implements
     * FilterCallback.
     */
    override fun onCollapse() {
        collapsingToolbarDelegate.appBarLayout.setExpanded(true)
        detailFragment?.getPagerFragments()?.forEach { fragment ->
            if (fragment is FilterCallback)
                fragment.clearFilters()
        }
    }

    fun expandToolbar() {
        collapsingToolbarDelegate.appBarLayout.setExpanded(true)
    }

    override fun setExpanded(expanded: Boolean) {
        collapsingToolbarDelegate.appBarLayout.setExpanded(expanded)
    }

    /**
     * Turns off swipe-to-refresh and hides the chat button, then reloads only when the ids differ.
     * For example, with event 42 and show 7 loaded, an intent for 42 and "7" does nothing, while
     * one for 42 and "8" reloads. When both sides are null they count as equal, so no load is
     * started.
     */
    private fun loadRoomFromIntent() {

        binding.swipeRefresh.isEnabled = false
        OVRRoomDetailIntent(intent).let { intent ->
            intent.getEventId()?.let {
                chatViewModel.deleteElement(1, it.toString())
            }
            disableChatButton()
            val roomId = roomViewModel.event?.id
            if (roomId != intent.getEventId() || roomViewModel.onlineShow?.id?.toString() != intent.showId) {
                roomViewModel.loadEventDetails(intent.getEventId()?.toString(), intent.showId)
            }
        }
    }
    /**
     * Toggles the "view artworks" button that emits on the event bus.
     */
    override fun setViewArtworksVisible(isVisible: Boolean) {
        if (isVisible) {
            show(binding.viewArtworks)
        } else hide(binding.viewArtworks)
    }

    private fun onLoginStateChanged(activity: OVRRoomDetailActivity, isUserLoggedIn: Boolean) {
        if (isUserLoggedIn) {
            activity.enableChatButton()
        } else {
            activity.disableChatButton()
        }
    }

    /**
     * The listener is removed as well as the view being hidden, so a hidden button cannot trigger
     * onClick.
     */
    private fun disableChatButton() {
        hide(binding.ocFloatingButton)
        binding.ocFloatingButton.setOnClickListener(null)
    }

    private fun enableChatButton() {
        binding.ocFloatingButton.setOnClickListener(this)
        show(binding.ocFloatingButton)
    }
    /**
     * Sets the screen title to the owner name, fills the header views from the loaded event, and
     * then attaches the header root to the toolbar. It runs again on each SUCCESS state.
     */
    private fun bindRoomDetails() {
        val event = roomViewModel.event
        event?.ownerAccount?.name?.let {
            setTitle(it)
        }

        roomBinding?.let { binding ->
            // Views of the header layout that the header binding has no field for.
            val previewIv = binding.root.findViewById<ImageView>(R.id.preview_iv)
            val gradientIv = binding.root.findViewById<ImageView>(R.id.gradient_iv)
            val playIcon = binding.root.findViewById<View>(R.id.play_icon)
            val subtitleText = binding.root.findViewById<TextView>(R.id.sub_title)
            val roomInsightsLv = binding.root.findViewById<View>(R.id.room_insights_lv)

            binding.curatorView.setData(event?.curator)
            binding.curatorView.setClickEvent(event?.curator)

            // Screen width in pixels, or -1 when resources or display metrics are null; the
            // preview and gradient use it for both sides, so the header image is square.
            val width = resources?.displayMetrics?.widthPixels ?: -1
    
            previewIv.setHeight(width)
            gradientIv.setHeight(width)
    
            // play video on media player
            if (!event?.videoId.isNullOrBlank()) {
                show(playIcon)
            } else {
                hide(playIcon)
            }
            // Maps event.videoType to a VideoType by ordinal; for example, 1 gives the second
            // constant. A null event or a value with no matching ordinal gives UNDEFINED. The
            // player gets the event id, or 0 when the event is null.
            playIcon.setOnClickListener(View.OnClickListener {
                val imageType = Image.VideoType.values().firstOrNull {
                    event?.let { event ->
                        it.ordinal == event.videoType
                    } ?: false
                } ?: Image.VideoType.UNDEFINED
                val videoImage = Image(event?.videoId, Image.Dimens(0, 0), 0)
                videoImage.isVideo = true
                videoImage.videoType = imageType
                val mediaPlayIntent = MediaPlayerIntent(it.context, event?.id ?: 0L, videoImage, true, false)
                startActivity(mediaPlayIntent)

            })

            // set up the main image
            val images = event?.images?.toList()
            // Empty string when no image carries the tag, which the URL choice below treats as
            // absent.
            val mobileImages = images?.firstOrNull { it.tag == "main-mobile" }?.url ?: ""
            val mobileVideo = images?.firstOrNull { it.tag == "video-mobile" }?.url ?: ""

            // In a hybrid show the order is mobile video, then mobile image, then cover, then
            // event image; for example, no video plus a "main-mobile" image gives that image.
            // Other shows ignore the tagged images and use the cover if it is not blank, else the
            // event image.
            val url = if (event?.hybridShow == true) {
                if (mobileVideo.isNotEmpty()) {
                    mobileVideo
                } else if (mobileImages.isEmpty()) {
                    if (!event.coverImageUrl.isNullOrBlank()) {
                        event.coverImageUrl
                    } else {
                        event.eventImage
                    }
                } else {
                    mobileImages
                }
            } else {
                if (!event?.coverImageUrl.isNullOrBlank()) {
                    event?.coverImageUrl
                } else {
                    event?.eventImage
                }
            }
            // A null or blank URL leaves the preview image as it was.
            if (!url.isNullOrBlank()) {
                CloudinaryRequestBuilder(url).enableAutoQuality()
                    .resize(width, width)
                    .into(previewIv)
            }
            binding.rTitle.text = event?.ownerAccount?.name
            subtitleText.text = event?.title

            // Opens the gallery catalog only for a galleryId above zero; otherwise the click does
            // nothing.
            binding.rTitle.setOnClickListener {
                event?.ownerAccount?.galleryId?.takeIf { it > 0 }?.apply {
                    val intent = CatalogDetailsOnlineIntent(this@OVRRoomDetailActivity, ArtBaselType.GALLERY, this)
                    startActivity(intent)
                }
            }
            // Defaults are reset on every bind. A hybrid show then hides the title, puts the owner
            // name in the subtitle instead of the event title, and shows insights only if it has
            // at least one sector.
            hide(roomInsightsLv)
            show(binding.rTitle)
            if (event?.hybridShow == true) {
                hide(binding.rTitle)

                subtitleText.text = event.ownerAccount?.name
                event.sectors?.firstOrNull()?.let {
                    show(roomInsightsLv)
                    binding.roomInsightsView.populateHybridSectors(event, true)
                    binding.roomInsightsView.setMaxItems(-1)
                }
            }
        }
        // The header is added after its views are filled.
        roomBinding?.root?.let { scrollToolbarTo(it) }
    }

    /**
     * A null room leaves both the shown fragment and detailFragment unchanged.
     */
    private fun addRoomFragment(room: JEvent?, jOnlineShow: JOnlineShow?) {
        room?.let {
            val roomDetailFragment = OvrRoomDetailFragment.newInstance(room, jOnlineShow)
            detailFragment = roomDetailFragment
            roomDetailFragment?.let {
                // commitAllowingStateLoss lets a load that finishes after onSaveInstanceState
                // replace the fragment without throwing, though that change may be lost if the
                // activity is restored.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Each call adds another offset listener, so it should run once, as onCreate does.
     */
    fun setupCollapsingToolbar() {
        collapsingToolbarDelegate.setStateChangeCallback(this)
        collapsingToolbarDelegate.appBarLayout.addOnOffsetChangedListener(collapsingToolbarDelegate)
    }

    override fun setStateListener(state: CollapsingToolbarDelegate.ToolbarState) {
    }

    fun showBackToTop() {
        backToTopShown = true
        show(binding.backToTopButton)
    }

    fun hideBackToTop() {
        backToTopShown = false
        hide(binding.backToTopButton)
        // Also collapses the expandable button, so it starts collapsed the next time it is shown.
        binding.backToTopButton.collapse()
    }

    fun markBackToTopShown() {
        backToTopShown = true
    }

    /**
     * Leaves collapsed mode, adds the header offset upward by the tab height, and expands the app
     * bar so the new header is visible.
     */
    private fun scrollToolbarTo(viewShowroom: View) {
        mToolbarHelper.setCollapsedMode(false)
        mToolbarHelper.addHeaderView(viewShowroom, -collapsingToolbarDelegate.tabsHeight, false)
        collapsingToolbarDelegate.setExpanded(true)
    }
}
