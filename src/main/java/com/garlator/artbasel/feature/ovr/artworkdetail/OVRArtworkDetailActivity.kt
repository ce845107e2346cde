/*
 * Shows one artwork's detail screen inside an event's gallery. It reads everything it needs from
 * the launch intent and starts two loads: the gallery details and the event. The event result,
 * handled by handleResource, drives the progress bar and, on success or a tolerated error, places
 * ArtworkDetailFragment in the content container. The gallery result feeds chatViewModel, whose
 * loadingLiveData shows or hides the chat button. The fragment calls back through the implemented
 * callbacks for the event, show id, share URL, snackbar anchor and toolbar changes.
 */
package com.garlator.artbasel.feature.ovr.artworkdetail

import localization.AccessibilityStrings
import analytics.AnalyticsTracker2 as AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import app.base.BaseToolbarActivity
import app.artwork.ArtworkDetailCallback
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.garlator.artbasel.intents.OVRArtworkContactIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import app.labels.LabelScreen
import com.garlator.artbasel.security.SecurityError
import com.garlator.artbasel.util.ToolbarHelper
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import app.rooms.ContentViewModel
import app.binding.ActivityOvrArtworkDetailBinding
import app.eventlist.EventDetailViewModel
import app.event2.EventGalleryViewModel
import app.ext.hide as hideView
import app.ext.show as showView
import app.gallery.detail2.GalleryDetailViewModel
import java.net.HttpURLConnection
import app.labels2.LabelsViewModel
import artwork.details.MenuCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.Resource
import app.resource.ResourceStatus

class OVRArtworkDetailActivity : BaseToolbarActivity(),
    ArtworkDetailCallback,
    View.OnClickListener,
    MenuCallbacks {

    private val analyticsViewModel by viewModel<ContentViewModel>()
    private val localizationViewModel by viewModel<LabelsViewModel>()
    private val chatViewModel by viewModel<EventDetailViewModel>()
    private val userViewModel by viewModel<EventGalleryViewModel>()
    private val galleryViewModel by viewModel<GalleryDetailViewModel>()
    private lateinit var artworkDetailIntent: OVRArtworkDetailIntent
    private lateinit var artworkDetailFragment: ArtworkDetailFragment
    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    private lateinit var toolbarHelper: ToolbarHelper
    lateinit var binding: ActivityOvrArtworkDetailBinding

    /**
     * Taken from the intent in onCreate; when true, any event load error still builds the fragment
     * instead of checking the HTTP status.
     */
    private var reloadOnError: Boolean = true
    /**
     * Set from the intent in onCreate but not read anywhere in this class; loadArtworkFragment
     * reads the artwork from the intent again.
     */
    private var artwork: JArtworkDetailed? = null
    /**
     * Filled only by a successful event load and returned to the fragment through getEvent, so it
     * stays null after an error.
     */
    private var event: JEvent? = null

    /**
     * One shared instance passes every event resource to handleResource.
     */
    private val resourceObserver: Observer<Resource<*>> =
        Observer<Resource<*>> { resource -> handleResource(resource) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode is set before the layout is inflated and attached.
        ToolbarHelper.setImmersiveMode(this)
        binding = ActivityOvrArtworkDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbarHelper = ToolbarHelper.Builder(this)
            .withToolbar(findViewById<Toolbar>(R.id.toolbar))
            .build()
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, toolbarHelper)

        binding.artworkFloating.tv.setOnClickListener(this)

        // This is registered before artworkDetailIntent is assigned below. LiveData only notifies
        // observers once the activity is started, so handleResource always sees the intent set.
        userViewModel.liveData.observe(this, resourceObserver)
        // Each gallery emission passes the loaded accountId, which may be null, to chatViewModel.
        // The chat button's visibility then follows loadingLiveData.
        galleryViewModel.liveData.observe(this) {
            val galleryDetails = galleryViewModel.galleryDetails
            chatViewModel.hideLoading(galleryDetails?.accountId)
        }

        artworkDetailIntent = OVRArtworkDetailIntent(intent)

        artwork = artworkDetailIntent.artwork
        reloadOnError = artworkDetailIntent.isPublicAfterEndedEvent()

        // Requests only the two fields the gallery observer reads.
        // The second argument is the repository's field filter.
        galleryViewModel.loadGalleryDetails(
            artworkDetailIntent.galleryId.toString(),
            "displayName,accountId",
        )
        // Its result reaches handleResource through resourceObserver.
        userViewModel.loadEvent(artworkDetailIntent.getEventId())

        // Clears the toolbar title; the fragment supplies the header content later through
        // displayArtworksPager.
        setTitle("")

        localizationViewModel.loadLabel(LabelScreen.SHOW_ROOM_ARTWORK)

        observeChatAvailability()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackOvrArtworksDetailsScreen(this)
    }

    private fun observeChatAvailability() {
        // Starts hidden with no click listener, so the chat button cannot be pressed before
        // loadingLiveData first emits true.
        hideChatFloatingButton()
        chatViewModel.loadingLiveData.observe(this) { visible ->
            if (visible) {
                binding.chatFloatingButton.showView()
                binding.chatFloatingButton.setOnClickListener(this)
            } else {
                hideChatFloatingButton()
            }
        }
    }

    private fun hideChatFloatingButton() {
        binding.chatFloatingButton.hideView()
        binding.chatFloatingButton.setOnClickListener(null)
    }

    private fun hideChatFab() {
        binding.chatFloatingButton.hideView()
        binding.chatFloatingButton.setOnClickListener(null)
    }

    /**
     * Can run more than once, once for each successful event emission with data and once for each
     * handled error. Each call builds a new fragment from the intent's values and replaces the
     * previous one.
     */
    private fun loadArtworkFragment() {
        val galleryId: Long = artworkDetailIntent.galleryId
        val eventId: Long = artworkDetailIntent.getEventId()
        val offsetCalculator: ArtworkOffsetCalculator =
            artworkDetailIntent.offsetCalculator ?: ArtworkOffsetCalculator()
        val showId: String = artworkDetailIntent.showId
        val artworkId: Long = artworkDetailIntent.artworkId
        val isPublicAfterEndedEvent: Boolean = artworkDetailIntent.isPublicAfterEndedEvent()
        val artwork: JArtworkDetailed? = artworkDetailIntent.artwork
        val isAddToCollection: Boolean = artworkDetailIntent.isAddToCollection
        val collectionName: String = artworkDetailIntent.collectionName
        artworkDetailFragment = ArtworkDetailFragment.newInstance(
            showId = showId,
            eventId = eventId,
            galleryName = userViewModel.gallery,
            galleryId = galleryId,
            offsetCalculator = offsetCalculator,
            artworkId = artworkId,
            publicAfterEndedEvent = isPublicAfterEndedEvent,
            artwork = artwork,
            isAddToCollection = isAddToCollection,
            collectionName = collectionName,
        )
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.content,
                artworkDetailFragment,
            )
            .commitAllowingStateLoss()
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                binding.progressBar.hideView()

                (resource.data as JEvent?)?.let {
                    event = it

                    // Share url is set after event is loaded
                    artworkDetailIntent.setShareUrl(createEventShareURL(it.id))
                    loadArtworkFragment()
                }
            }

            ResourceStatus.ERROR -> {
                if (reloadOnError) {
                    binding.progressBar.hideView()

                    artworkDetailIntent.setShareUrl(createEventShareURL(artworkDetailIntent.getEventId()))
                    loadArtworkFragment()
                } else {
                    val securityError: SecurityError? = resource.securityError
                    val throwable: Throwable? = securityError?.getThrowable()
                    val exception: HttpException? = throwable as? HttpException
                    // With no security error, or a throwable that is not an HttpException, the
                    // code is 0 and the else branch builds the fragment anyway.
                    val statusCode: Int = exception?.code() ?: 0

                    when (statusCode) {
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            val intent = NoPermissionPageIntent.newPageIntent(this, NoPermissionFragment.PageType.ARTWORK_ROOM)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                            // Together with FLAG_ACTIVITY_NO_ANIMATION this swaps screens without
                            // animation. Because of finish, back navigation skips this activity,
                            // and the return stops any further handling.
                            overridePendingTransition(0, 0)
                            finish()
                            return
                        }

                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            // Differs from the 403 path only in calling newPageIntentWithStatus
                            // with the extra true argument.
                            val intent =
                                NoPermissionPageIntent.newPageIntentWithStatus(this, NoPermissionFragment.PageType.ARTWORK_ROOM, true)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                            overridePendingTransition(0, 0)
                            finish()
                            return
                        }

                        else -> {
                            binding.progressBar.hideView()

                            artworkDetailIntent.setShareUrl(createEventShareURL(artworkDetailIntent.getEventId()))

                            loadArtworkFragment()
                        }
                    }
                }
            }

            // Leaves the progress bar in whatever state it already has.
            ResourceStatus.NOTHING -> {}

            ResourceStatus.LOADING -> {
                binding.progressBar.showView()
            }

            else -> binding.progressBar.hideView()
        }
    }

    override fun onArtworkViewed(artworkId: Long) {
        // The first argument is 2 here and 6 in the chat click handler; both calls pass an id
        // converted to a string.
        analyticsViewModel.deleteElement(
            2,
            artworkId.toString(),
        )

        AnalyticsTracker.trackEnterOvrArtworks(artworkId)
    }

    override fun onThemeColorChanged(hexColorCode: String) {
        // The colour argument is ignored. Only the next layout change of the app bar is animated.
        TransitionManager.beginDelayedTransition(collapsingToolbarDelegate.appBarLayout)
    }

    override fun setInquiryEnabled(inquiryEnabled: Boolean) {
        // The label is set before the check, so if the label resolves empty, the floating button
        // stays hidden even when inquiry is enabled.
        binding.artworkFloating.tv.text = localizationViewModel.labelsRepository.getLabel("inContactLabel")
        if (inquiryEnabled && binding.artworkFloating.tv.text.isNotEmpty()) {
            binding.artworkFloating.btnFlayout.showView()
        } else {
            binding.artworkFloating.btnFlayout.hideView()
        }
    }

    override fun getToolbarTitleColor(): Int {
        return toolbarHelper.getTitleColor()
    }

    override fun displayArtworksPager(viewShowroom: View) {
        // Collapsed mode and the header view are set before white mode is applied.
        toolbarHelper.setCollapsedMode(true)
        toolbarHelper.addHeaderView(viewShowroom)
        toolbarHelper.applyWhiteMode(true)
    }

    override fun getEvent(): JEvent? {
        return event
    }

    override fun getShowId(): String {
        return artworkDetailIntent.showId
    }

    override fun getSnackbarAnchorView(): View {
        return binding.coordinator
    }

    override fun getShareUrl(): String {
        // Returns whatever the last handleResource branch stored, either the loaded event's URL or
        // the one built from the intent's event id.
        return artworkDetailIntent.getShareUrl()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ic_chat_floating_button -> {
                // Login is checked through localizationViewModel here, while the contact button
                // below checks userViewModel.
                if (localizationViewModel.isUserLoggedIn()) {
                    val accountId = userViewModel.gallery?.id.orEmpty()
                    AccessibilityStrings.getLabel("liveChatVoiceOverTitle")

                    // Analytics are sent only when the gallery has a non-empty id; otherwise a
                    // logged-in tap has no visible effect.
                    if (accountId.isNotEmpty()) {
                        analyticsViewModel.deleteElement(
                            6,
                            accountId,
                        )

                        AnalyticsTracker.trackBroadcastingEnterLiveStreaming()
                    }
                } else {
                    startOnBoarding()
                }
            }

            R.id.tv -> {
                // Uses the fragment that handleResource placed; a null current artwork makes the
                // tap do nothing.
                val artwork: JArtworkDetailed? = artworkDetailFragment.getCurrentArtwork()

                if (artwork != null) {
                    // A signed-out user goes to onboarding instead of the contact screen.
                    if (userViewModel.isUserLoggedIn()) {
                        val intent = OVRArtworkContactIntent(this, artwork)
                        startActivity(intent)
                    } else {
                        val onBoardingIntent = OnBoardingIntent(this)
                        startActivity(onBoardingIntent)
                    }
                }
            }
        }
    }
}
