/*
 * Shows the detail screen for one artwork. The artwork, an optional online show, a cost disclaimer
 * text and add-to-collection settings arrive as fragment arguments, and bindArtwork writes them
 * into the views. The toolbar menu offers share and collection actions. Login, onboarding and
 * collection screens run as separate activities through four result launchers, and all their
 * results go to handleActivityResult, told apart by a fixed request code. A successful login
 * resumes the collection action that needed it. Gallery details load asynchronously and can
 * rewrite the gallery name, recommendations are added as a child fragment once the user scrolls
 * far enough, and setArtwork swaps the artwork in place.
 */
package artwork.recommendations

import a0.h_2
import analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuItemCompat
import androidx.core.widget.NestedScrollView
import localization.AccessibilityStrings
import app.artwork.ArtworkDetailCallback
import app.collections.CollectionSnackbars
import app.ext.contextOf
import app.ext.hide
import app.ext.requireArgs
import app.ext.setHtmlText
import app.ext.show
import app.ext.tintDrawable
import app.fragments.BaseFragment
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.floormap.FloorMapViewModel
import app.gallery.detail2.GalleryDetailViewModel
import app.showroom2.FilterCallback
import app.binding.FragmentArtworkDetailsBinding
import app.ui.common.ItemActionsPresenter
import app.widgets.AccountHelper
import app.widgets.AndroidUtils
import app.widgets.OnlineShowHelper
import app.widgets.ShareParams
import app.widgets.TypefaceCache
import artwork.details.ArtworkFormatter
import artwork.details.MenuCallbacks
import artwork.details.MenuRefreshEvent
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.intents.ArtworkFullScreenIntent
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.view.widget.ExpandableTextView
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

/**
 * Open for subclassing. As a FilterCallback it lets a filter UI lock scrolling or jump back to the
 * top. The host activity must implement ArtworkDetailCallback, or onAttach throws.
 */
open class ArtworkDetailFragment : BaseFragment(), FilterCallback {

    /**
     * Used only for the login check before collection actions and for loadArtworkSpace.
     */
    private val sessionViewModel: FloorMapViewModel by viewModel()
    /**
     * Labels are requested in onCreate and read back through getLabelsRepository().getLabel during
     * binding and sharing.
     */
    private val localizationViewModel: LabelsViewModel by viewModel()
    private val galleryViewModel: GalleryDetailViewModel by viewModel()

    /**
     * Cast from the host in onAttach and asked for the current event in updateViewAtFairLabels.
     */
    private lateinit var artworkCallback: ArtworkDetailCallback
    /**
     * Stays null when the host does not implement MenuCallbacks, because of the safe cast.
     */
    private var hostListener: MenuCallbacks? = null

    /**
     * Assigned in onCreateOptionsMenu. onMenuEvent and updateMenuDescriptions read these items, so
     * they depend on the menu having been inflated first.
     */
    private lateinit var shareMenuItem: MenuItem
    private lateinit var collectionMenuItem: MenuItem
    private lateinit var binding: FragmentArtworkDetailsBinding

    /**
     * Rebuilt for each artwork by initCatalogItemLoader. shareArtwork calls shareItem on it after
     * opening the chooser.
     */
    private var catalogItemLoader: ItemActionsPresenter? = null
    /**
     * One-shot flag read from the arguments. onViewCreated acts on it once and then clears it here
     * and in the arguments, so a recreated view does not open the collection screen again.
     */
    private var addToCollection: Boolean = false
    /**
     * Passed as the JCollection name in the bundles built for add-to-collection and for the
     * QR-code save popup.
     */
    private var collectionName: String? = null
    /**
     * Stays null until galleryViewModel delivers details. bindGalleryName uses it to override the
     * displayed name.
     */
    private var gallery: JGalleryDetailed? = null
    private var showId: String = ""
    private var shareUrl = ""
    /**
     * Makes showRecommendations run at most once per fragment instance. setArtwork does not reset
     * it.
     */
    private var suggestionsShown = false
    /**
     * Created in onCreate. setArtwork changes its id in place rather than replacing it.
     */
    private lateinit var catalogItem: CatalogTarget

    private lateinit var artwork: JArtworkDetailed

    /**
     * The four launchers are field initializers because registerForActivityResult has to be called
     * before the fragment is created. Each one tags its result with a fixed code so
     * handleActivityResult can branch: 117 is the add-to-collection screen.
     */
    private val addToCollectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(117, it)
        }

    /**
     * Code 103: login started by onAddToCollectionClicked. On success that method runs again.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(103, it)
        }

    /**
     * Code 116: onboarding requested by the collection screen. On success the collection screen
     * reopens in QR-code save mode.
     */
    private val onboardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(116, it)
        }

    /**
     * Code 111: the save-to popup. On success it only shows a saved snackbar.
     */
    private val saveToPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(111, it)
        }

    companion object FACTORY {

        /**
         * The argument keys written here must match the keys read in onCreate, bindArtwork,
         * showRecommendations and the gallery click handlers. The disclaimer text is shown only
         * under the price conditions checked in bindArtwork.
         */
        fun newInstance(
            jArtworkDetailed: JArtworkDetailed,
            show: JOnlineShow?,
            costDisclaimerLabel: String,
            isAddToCollection: Boolean,
            collectionName: String?
        ): ArtworkDetailFragment {
            val fragment = ArtworkDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable("EXTRA_ARTWORK", Parcels.wrap(jArtworkDetailed))
            arguments.putParcelable("EXTRA_SHOW", Parcels.wrap(show))
            arguments.putString("artworkCostDisclaimerLabel", costDisclaimerLabel)
            arguments.putBoolean("EXTRA_IS_ADD_TO_COLLECTION", isAddToCollection)
            arguments.putString("EXTRA_COLLECTION_NAME", collectionName)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hard cast, so a host without ArtworkDetailCallback fails with ClassCastException. The
        // menu listener below is optional.
        artworkCallback = context as ArtworkDetailCallback
        hostListener = context as? MenuCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unwrapped first because shareUrl, showId and catalogItem are all derived from it.
        // initCatalogItemLoader in turn needs catalogItem.
        artwork =
            Parcels.unwrap<JArtworkDetailed>(requireArgs().parcelableCompat("EXTRA_ARTWORK"))
        // The artwork's shareUrl is treated as a path under the fixed host. setArtwork rebuilds
        // it for a new artwork.
        shareUrl = "https://www.fairapp.example" + artwork.shareUrl
        showId = artwork.showId.toString()
        catalogItem = CatalogTarget.ArtworkTarget(artwork.id)
        addToCollection = requireArgs().getBoolean("EXTRA_IS_ADD_TO_COLLECTION")
        collectionName = requireArgs().getString("EXTRA_COLLECTION_NAME")

        initCatalogItemLoader()
        // Without this call onCreateOptionsMenu is never invoked and the share and collection
        // actions do not appear.
        setHasOptionsMenu(true)
        // Requests the share chooser title and the uploader labels before shareArtwork and
        // bindArtwork look them up.
        localizationViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "shareWithLabel")
        localizationViewModel.loadLabels(LabelScreen.ARTWORK_UPLOADER)
    }

    /**
     * Each call replaces the presenter and records a details view, so every setArtwork counts as a
     * new view.
     */
    private fun initCatalogItemLoader() {
        catalogItemLoader = ItemActionsPresenter(catalogItem).apply {
            trackDetailsViewed()
        }
    }

    /**
     * Inflates the menu, enables both actions, tints their icons black and then sets their spoken
     * descriptions.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_catalog_details, menu)
        shareMenuItem = menu.findItem(R.id.action_share).apply { isEnabled = true }
        collectionMenuItem =
            menu.findItem(R.id.action_collection).apply { isEnabled = true }
        tintMenuIcon(shareMenuItem)
        tintMenuIcon(collectionMenuItem)
        updateMenuDescriptions()
    }

    private fun updateMenuDescriptions() {
        shareMenuItem.let {
            MenuItemCompat.setContentDescription(
                it,
                AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver")
            )
        }
        MenuItemCompat.setContentDescription(
            collectionMenuItem,
            AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentArtworkDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pairs with the guarded register in onViewCreated. The subscription therefore lasts from the
     * first view until the fragment is destroyed, across view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. It reapplies the black tint, because a refresh event can come
     * after the icons were reset elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuEvent(menuEvent: MenuRefreshEvent) {
        tintMenuIcon(shareMenuItem)
        tintMenuIcon(collectionMenuItem)
    }

    /**
     * Does nothing while the fragment is detached. An item without an icon gets setIcon(null).
     */
    private fun tintMenuIcon(menuItem: MenuItem) {
        context?.let {
            val icon =
                menuItem.icon?.let { icon -> tintDrawable(icon, Color.BLACK) }
            menuItem.setIcon(icon)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                shareArtwork()
                true
            }
            R.id.action_collection -> {
                onAddToCollectionClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Logs a screen view on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackArtworkDetailScreen(this)
    }

    /**
     * Always logs the tap. A logged-in user goes to the save-to popup (code 111). Anyone else goes
     * to onboarding (code 103), and a successful result calls this method again. joinToString on a
     * one-element array gives just the id, for example "42".
     */
    private fun onAddToCollectionClicked() {
        AnalyticsTracker2.trackEventWithId(
            "artwork_id",
            artwork.id.toString(),
            "artwork_addToCollection_navBar",
            "Nav bar: Add To Collection"
        )
        if (sessionViewModel.isUserLoggedIn) {
            val collectionBundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = ArtBaselType.ARTWORK,
                entryIds = arrayOf(artwork.id.toString()).joinToString(",")
            )
            saveToPopupLauncher.launch(CollectionIntents.newTransparentIntent(context, collectionBundle))
        } else {
            loginLauncher.launch((OnBoardingIntent(context)))
        }
    }


    /**
     * Unmatched combinations, such as a cancelled login or a cancelled save popup, fall through
     * and do nothing.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val data: Intent? = result.data
        val resultCode = result.resultCode

        when {
            // Records the login, then retries the collection action that asked for it.
            requestCode == 103 && resultCode == Activity.RESULT_OK -> {
                AccountHelper.onLoggedIn(requireContext())
                onAddToCollectionClicked()
            }

            requestCode == 111 && resultCode == Activity.RESULT_OK -> {
                // Skipped when the fragment has no context by the time the result arrives.
                contextOf(this)?.let {
                    CollectionSnackbars.buildSnackbar(
                        it,
                        collectionBundle = CollectionBundle(
                            collectionMode = CollectionMode.ITEM_SAVED_FOR_COLLECTION
                        )
                    )
                }
            }

            requestCode == 117 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val collectionBundle: CollectionBundle =
                            Parcels.unwrap(data?.parcelableExtraCompat("EXTRA_COLLECTION_BUNDLE"))
                        // The returned bundle comes from the collection screen. Its mode is
                        // switched so the snackbar shows the saved message rather than reopening a
                        // flow.
                        collectionBundle.collectionMode = CollectionMode.ITEM_SAVED_FOR_COLLECTION
                        contextOf(this)?.let { CollectionSnackbars.buildSnackbar(it, collectionBundle) }
                    }

                    // The collection screen asks for onboarding when the user is not logged in
                    7 -> {
                        onboardingLauncher.launch(OnBoardingIntent(context))
                    }
                }
            }

            // Onboarding asked for by the collection screen. Once login is recorded, the
            // collection screen reopens in QR-code save mode with the stored collection name, and
            // its result returns through code 117.
            requestCode == 116 && resultCode == Activity.RESULT_OK -> {
                AccountHelper.onLoggedIn(requireContext())
                val collectionBundle = CollectionBundle(
                    collection = JCollection(name = collectionName),
                    collectionMode = CollectionMode.QR_CODE_SAVE_TO_POPUP_MODE,
                    artBaselType = ArtBaselType.ARTWORK,
                    entryIds = arrayOf(artwork.id.toString()).joinToString(",")
                )
                addToCollectionLauncher.launch(CollectionIntents.newTransparentIntent(context, collectionBundle))
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_artwork_details

    /**
     * Expects the view to exist, because bindArtwork writes to binding. The share link keeps its
     * host by stripping the old path and appending the new one. For example, host + "/a/1" becomes
     * host, then host + "/a/2". Gallery details are then reloaded for the new artwork.
     */
    fun setArtwork(jArtworkDetailed: JArtworkDetailed) {
        shareUrl = shareUrl.removeSuffix(this.artwork.shareUrl.toString()) + jArtworkDetailed.shareUrl
        this.artwork = jArtworkDetailed
        showId = artwork.showId.toString()
        catalogItem.id = artwork.id
        initCatalogItemLoader()
        bindArtwork(jArtworkDetailed)
        galleryViewModel.loadGalleryDetails(artwork.galleryId.toString(), "displayName,accountId,status")
    }

    /**
     * Can run again for a new artwork. Each call overwrites the texts, visibility and every click
     * or state listener set here.
     */
    private fun bindArtwork(artwork: JArtworkDetailed) {

        binding.curatorView.setData(artwork.curator)
        binding.curatorView.setClickEvent(artwork.curator)
        binding.artworkName.text = AndroidUtils.joinNonEmpty(
            ", ",
            artwork.name,
            ArtworkFormatter.formatYears(artwork),
        )
        binding.artworkInfo.text = contextOf(this)?.let { ArtworkFormatter.formatDetails(it, artwork) }
        // When there is no context, artworkInfo gets null, which a TextView shows as empty, so the
        // details label is hidden.
        if (binding.artworkInfo.text.isNotEmpty()) {
            show(binding.labelArtworkDetail)
            binding.labelArtworkDetail.text =
                localizationViewModel.getLabelsRepository().getLabel("artworkDetailsLabel")
        } else {
            hide(binding.labelArtworkDetail)
        }

        binding.artworkDescription.setHtmlText(artwork.description ?: "")
        val genericHideLabel =
            SpannableString(localizationViewModel.getLabelsRepository().getLabel("artworkDescExpandLabel"))
        // The underline spans the whole label, from index 0 to its length.
        genericHideLabel.setSpan(UnderlineSpan(), 0, genericHideLabel.length, 0)
        binding.expandTv.text = genericHideLabel

        // Expanding counts as expanded, so the toggle shows the hide text as soon as the animation
        // starts.
        binding.artworkDescription.onStateChange { _, newState ->
            val expandedStateString =
                if (newState == ExpandableTextView.ExpandState.Expanded || newState == ExpandableTextView.ExpandState.Expanding)
                    SpannableString(localizationViewModel.getLabelsRepository().getLabel("artworkDescHideLabel"))
                else
                    SpannableString(localizationViewModel.getLabelsRepository().getLabel("artworkDescExpandLabel"))
            expandedStateString.setSpan(UnderlineSpan(), 0, expandedStateString.length, 0)
            binding.expandTv.text = expandedStateString
        }
        // The toggle only ever calls expand, with animation.
        binding.expandTv.setOnClickListener {
            binding.artworkDescription.expand(animate = true)
        }

        if (artwork.description.isNullOrEmpty()) {
            hide(binding.labelArtworkDescription)
            hide(binding.artworkDescription)
            hide(binding.expandTv)
        } else {
            show(binding.artworkDescription)
            binding.artworkDescription.setHtmlText(artwork.description ?: "")
            show(binding.labelArtworkDescription)
            binding.labelArtworkDescription.text =
                localizationViewModel.getLabelsRepository().getLabel("descriptionLabel")
            show(binding.expandTv)
            // Once laid out, a description that fits needs no expand toggle
            CoroutineScope(Dispatchers.Main).launch {
                delay(500L)
                if (binding.artworkDescription.state == ExpandableTextView.ExpandState.Static)
                    hide(binding.expandTv)
                else
                    show(binding.expandTv)
            }
        }
        binding.artistName.text = artwork.artistName
        bindGalleryName(artwork)

        show(binding.artworkImages)
        binding.artworkImages.setImages(images = artwork.images)
        // The listener receives the tapped image index. Video items open the media player; all
        // other items open the full-screen viewer with the event id.
        binding.artworkImages.setOnItemListener {
            contextOf(this)?.let { context ->
                if ((artwork.images[it] as Image).isVideo) {
                    startActivity(
                        MediaPlayerIntent(
                            context,
                            artwork.id,
                            artwork.images[it] as Image,
                            false,
                            false
                        )
                    )
                } else {
                    startActivity(
                        ArtworkFullScreenIntent(
                            context,
                            artwork,
                            artwork.eventId,
                            artwork.images[it] as Image
                        )
                    )
                }
            }
        }

        // Uses the host's current event, not the artwork, to decide which fair badges are shown.
        updateViewAtFairLabels(artwork.viewAtFair)

        // Does nothing when galleryId is 0 or less. For an OVR show it opens the room; otherwise
        // it opens the gallery's catalog page. The logo click below repeats this logic.
        binding.artworkGalleryName.setOnClickListener {
            if (artwork.galleryId > 0) {
                val show: JOnlineShow? = Parcels.unwrap(requireArgs().parcelableCompat("EXTRA_SHOW"))
                val intent = if (show != null && OnlineShowHelper.isOvr(show)) {
                    OVRRoomDetailIntent(requireContext(), artwork.eventId, show.id.toString())
                } else {
                    CatalogDetailsOnlineIntent(
                        requireContext(),
                        ArtBaselType.GALLERY,
                        artwork.galleryId
                    )
                }
                this@ArtworkDetailFragment.startActivity(intent)
            }
        }

        // this.artwork has the same id as the parameter here, because setArtwork assigns the field
        // before binding.
        binding.artworkAttachments.loadAttachments(this.artwork.id.toString(), true)
        val priceSpan = CalligraphyTypefaceSpan(TypefaceCache.getTypeface(contextOf(this)?.resources))
        val priceBuilder = SpannableStringBuilder()
        priceBuilder.append(contextOf(this)?.let {
            // reservedArtworks is compared with true, so null is treated as not reserved.
            ArtworkFormatter.formatPrice(it, artwork, artwork.reservedArtworks == true)
        })
        // The typeface span is applied only to a non-empty price, so an empty builder gets no
        // span.
        if (priceBuilder.isNotEmpty()) {
            priceBuilder.setSpan(priceSpan, 0, priceBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.artworkPrice.setText(priceBuilder, TextView.BufferType.SPANNABLE)
        val dialog = requireArgs().getString("artworkCostDisclaimerLabel")
        // The disclaimer needs an unsold artwork, a non-empty label and a positive price in either
        // currency. For example, priceInUsd 0.0 with priceInSecondCurrency 1200.0 and a set label
        // shows it.
        if(artwork.isSold || dialog.isNullOrEmpty() || !(artwork.priceInSecondCurrency > 0.0 || artwork.priceInUsd > 0.0)){
            hide(binding.costDesclaimerTv)
        }else {
            binding.costDesclaimerTv.text = dialog
            show(binding.costDesclaimerTv)
        }

        // ShareParams.shareText serves as the logo image source. When it is empty the logo view is
        // hidden, but its click handler is still set.
        if (ShareParams.shareText.isEmpty()) {
            hide(binding.logoArtwork)
        } else {
            if(contextOf(this) != null) {
                val requestManager = Glide.with(requireContext())
                requestManager
                    .load(ShareParams.shareText)
                    .a(h_2().c())
                    .into(binding.logoArtwork)
            }
        }

        binding.logoArtwork.setOnClickListener {
            if (artwork.galleryId > 0) {
                val show: JOnlineShow? = Parcels.unwrap(requireArgs().parcelableCompat("EXTRA_SHOW"))
                val intent = if (show != null && OnlineShowHelper.isOvr(show)) {
                    OVRRoomDetailIntent(requireContext(), artwork.eventId, show.id.toString())
                } else {
                    CatalogDetailsOnlineIntent(
                        requireContext(),
                        ArtBaselType.GALLERY,
                        artwork.galleryId
                    )
                }
                this@ArtworkDetailFragment.startActivity(intent)
            }
        }
    }

    /**
     * Uses galleryName first. Otherwise it joins the names of the galleries, so galleries A and B
     * give "A, B". If both are null the text is empty. Once details have loaded, a gallery whose
     * isGallery is false shows its own name instead.
     */
    private fun bindGalleryName(artwork: JArtworkDetailed) {
        binding.artworkGalleryName.text = artwork.galleryName
            ?: artwork.galleries?.joinToString(", ") { it.name.toString() }
        if (gallery != null && !gallery!!.isGallery) {
            binding.artworkGalleryName.text = gallery?.name
        }
    }

    /**
     * Sends shareUrl as plain text through a chooser titled with the loaded label. The share is
     * recorded after the chooser starts.
     */
    private fun shareArtwork() {
        AnalyticsTracker2.trackEventWithId(
            "artwork_id",
            artwork.id.toString(),
            "artwork_share_navBar",
            "Nav bar: Share"
        )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                shareIntent,
                localizationViewModel.getLabelsRepository().getLabel("shareWithLabel")
            )
        )
        catalogItemLoader?.shareItem()
    }

    /**
     * Uses ADD_TO_COLLECTION mode, tagged with the show id. The result comes back through code
     * 117, so a success shows the saved snackbar.
     */
    private fun launchAddToCollection(launch: Boolean) {
        if (launch) {
            val collectionBundle = CollectionBundle(
                collection = JCollection(name = collectionName),
                collectionMode = CollectionMode.ADD_TO_COLLECTION,
                artBaselType = ArtBaselType.ARTWORK,
                entryIds = artwork.id.toString(),
                belongsToShow = showId
            )
            addToCollectionLauncher.launch(CollectionIntents.newTransparentIntent(context, collectionBundle))
        }
    }

    /**
     * The container is shown even when the show hides recommendations. An existing child with the
     * tag is reused and given the new artwork, which avoids stacking duplicates. The flag is true
     * only when the show's algorithms contain "REC_ENG_ALG".
     */
    private fun showRecommendations(artwork: JArtworkDetailed) {
        show(binding.artworkSuggestionsContent)
        val show: JOnlineShow? = Parcels.unwrap(requireArgs().parcelableCompat("EXTRA_SHOW"))
        if (show?.hideArtworkRecommendations != true) {
            val fragment =
                childFragmentManager.findFragmentByTag("FRAGMENT_ARTWORK_RECOMMENDATIONS_DETAIL")
            if (fragment == null) {
                val newFragment = ArtworkRecommendationsFragment.newInstance(artwork = artwork, show?.recommendationAlgorithms?.contains("REC_ENG_ALG") == true)
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.artworkSuggestionsContent,
                        newFragment,
                        "FRAGMENT_ARTWORK_RECOMMENDATIONS_DETAIL"
                    )
                    .commitAllowingStateLoss()
            } else {
                (fragment as? ArtworkRecommendationsFragment)?.setArtwork(artwork)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hide(binding.progress)

        // Compares the placeholder's window Y position with scrollY. For example, a placeholder at
        // 800 with scrollY 820 hides the placeholder and, unless the artwork is public after an
        // ended event, adds recommendations once.
        binding.lockableNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val location = IntArray(2)
            binding.emptyFrameView.getLocationInWindow(location)
            if (location[1] <= scrollY) {
                hide(binding.emptyFrameView)
                if (artwork.publicAfterEndedEvent != true && !suggestionsShown) {
                    showRecommendations(artwork)
                    suggestionsShown = true
                }
            }
        })

        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, which would happen when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindArtwork(artwork)
        sessionViewModel.loadArtworkSpace(artwork)
        // Takes the latest details from the view model on each emission, but rebinds the name only
        // when the resource carries data.
        galleryViewModel.liveData.observe(viewLifecycleOwner) { resource ->
            gallery = galleryViewModel.galleryDetails
            when (resource.data as JGalleryDetailed?) {
                null -> { }
                else -> bindGalleryName(artwork)
            }
        }
        // Runs after the observer is attached, so the first result also updates the gallery name.
        galleryViewModel.loadGalleryDetails(artwork.galleryId.toString(), "displayName,accountId,status")
        launchAddToCollection(addToCollection)
        addToCollection = false
        requireArgs().putBoolean("EXTRA_IS_ADD_TO_COLLECTION", false)
    }

    /**
     * Badges appear only for hybrid events. viewAtFair true shows the at-fair badge, false shows
     * the online-exclusive badge and null shows neither. The sector and booth line joins the first
     * sector name and the hall info, for example "Galleries | H2 B10", and it is hidden when the
     * result is empty.
     */
    private fun updateViewAtFairLabels(viewAtFair: Boolean?) {
        val event: JEvent? = artworkCallback.getCurrentEvent()
        if (event != null) {
            if (event.hybridShow) {
                binding.viewAtFairLyt.visibility = View.GONE
                binding.viewExclusiveLyt.visibility = View.GONE
                viewAtFair?.let {
                    if (it) {
                        binding.viewAtFairLyt.visibility = View.VISIBLE
                        binding.viewAtFairTv.text =
                            localizationViewModel.getLabelsRepository().getLabel("viewAtFairIndicatorLabel")
                    }
                    if (!it) {
                        binding.viewExclusiveLyt.visibility = View.VISIBLE
                        binding.txtOnlineExclusive.text =
                            localizationViewModel.getLabelsRepository()
                                .getLabel("onlineExclusiveIndicatorLabel")
                    }
                }

                var fairInfo: CharSequence =
                    if (event.mainSectors.isNullOrEmpty()) ""
                    else event.mainSectors?.firstOrNull()?.name ?: ""
                if (fairInfo.isNotEmpty()) {
                    if (!event.hallAndBoothInfo.isNullOrEmpty())
                        fairInfo = fairInfo.toString() + " | " + event.hallAndBoothInfo
                    binding.txtSectorAndBooth.text = fairInfo
                } else if (!event.hallAndBoothInfo.isNullOrEmpty())
                    binding.txtSectorAndBooth.text = event.hallAndBoothInfo.toString()

                if (binding.txtSectorAndBooth.text.toString().isNotEmpty())
                    show(binding.txtSectorAndBooth)
                else
                    hide(binding.txtSectorAndBooth)
            } else {
                hide(binding.viewAtFairLyt)
                hide(binding.viewExclusiveLyt)
                hide(binding.txtSectorAndBooth)
            }
        } else {
            hide(binding.viewAtFairLyt)
            hide(binding.viewExclusiveLyt)
            hide(binding.txtSectorAndBooth)
        }
    }

    /**
     * Lets the filter UI lock scrolling while it is open.
     */
    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        binding.lockableNestedScrollView.isScrollingEnabled = isScrollingEnabled
    }

    /**
     * Resetting the filters also scrolls the page back to the top.
     */
    override fun clearFilters() {
        binding.lockableNestedScrollView.smoothScrollTo(0, 0)
    }

    /**
     * suggestionsShown is not reset, so scrolling will not add the recommendations again in this
     * instance.
     */
    fun removeRecommendations() {
        val fragmentToRemove =
            childFragmentManager.findFragmentByTag("FRAGMENT_ARTWORK_RECOMMENDATIONS_DETAIL")
        if (fragmentToRemove != null) {
            childFragmentManager.beginTransaction()
                .remove(fragmentToRemove)
                .commitAllowingStateLoss()
        }
    }
}

/**
 * API 33 and later use the typed overload, and older versions use the deprecated one. Callers pass
 * the Parcelable to Parcels.unwrap.
 */
@Suppress("DEPRECATION")
private fun Bundle.parcelableCompat(key: String): Parcelable? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, Parcelable::class.java)
    else getParcelable<Parcelable>(key)

/**
 * Same version split as parcelableCompat, applied to intent extras.
 */
@Suppress("DEPRECATION")
private fun Intent.parcelableExtraCompat(key: String): Parcelable? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(key, Parcelable::class.java)
    else getParcelableExtra<Parcelable>(key)
