/*
 * Shows up to four recommended artworks for a given artwork in a horizontal carousel that snaps
 * one item at a time, with a long-press pin menu for sales enquiry, add-to-collection and share.
 * newInstance packs the artwork and a ranking flag into arguments. onViewCreated reads them,
 * pushes the query parameters into the view model through bindHeaderLabels, builds the pin menu
 * before the RecyclerView (the RecyclerView setup attaches pinDialog), then observes and starts
 * the view model. onRecommendationsChanged either fills the adapter or asks a BaseGuideFragment
 * parent to drop the section. Pin-menu actions read the item at pinDialog.position, and the three
 * result launchers all route into handleOnboardingResult by request code.
 */
package artwork.recommendations

import adapters.LoadingAdapter
import analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.artwork.ArtworkDetailCallback
import app.binding.ArtworkRecommendationsListBinding
import app.collections.CollectionSnackbars
import app.ext.contextOf
import app.ext.requireArguments as fragmentArguments
import app.ext.hide
import app.ext.show
import app.favorite.LoginGatedFragment
import app.favorite.viewModel
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.placedetails.DotIndicatorDecoration
import app.resource.Resource
import app.resource.ResourceStatus
import app.showroom2.FilterCallback
import app.widgets.AccountHelper
import artworks.viewmodel.RankedArtworkListViewModel
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import app.landeto.ArtworkAdapter
import com.garlator.artbasel.intents.OVRArtworkContactIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.mch.artbasel.R
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import kotlin.math.max
import kotlin.math.min

/**
 * The host activity must implement ArtworkDetailCallback, because onAttach casts the context to
 * it. Both FilterCallback methods are empty here, so parents calling them get no effect.
 */
class ArtworkRecommendationsFragment : LoginGatedFragment(), FilterCallback {
    /**
     * Configured by bindHeaderLabels (artist id, query id, ranked flag) and by setSearchText with
     * the host's show id, before start or refresh is called.
     */
    private val recommendationsViewModel: RankedArtworkListViewModel by viewModel()

    private lateinit var binding: ArtworkRecommendationsListBinding
    /**
     * Set from the arguments in onViewCreated and replaced by setArtwork. bindHeaderLabels reads
     * it, so it must be assigned before that call.
     */
    private lateinit var jArtworkDetailed: JArtworkDetailed

    /**
     * Adapter position last opened through onPositionAction. onDataLoaded redraws only this row.
     * It starts at 0 before any selection.
     */
    private var selectedPosition: Int = 0
    private lateinit var ovrArtworkCallbacks: ArtworkDetailCallback

    private lateinit var adapter: LoadingAdapter
    private lateinit var pinDialog: PinMenuDialog
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Read from EXTRA_ML_LOGIC. When true, the view model runs in ranked mode and the header uses
     * the generic recommended label. When false, the header shows the artist-based text.
     */
    private var mlLogic: Boolean = false

    private val localizationViewModel: LabelsViewModel by viewModel()

    /**
     * The three launchers are fields because registerForActivityResult must run before the
     * fragment is started. Each one forwards its result to handleOnboardingResult with its own
     * request code.
     */
    private val collectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCollectionSavedResult(result) }

    private val contactOnBoardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onContactLoginResult(result) }

    private val addToCollectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onAddToCollectionResult(result) }

    /**
     * Kept as one field so the same instance is registered with viewLifecycleOwner on each
     * onViewCreated.
     */
    private val recommendationsObserver: Observer<Resource<*>> = Observer(::onRecommendationsChanged)

    /**
     * Custom snap helper that snaps by max one position at the time, does not allow hytper-scrolling
     */
    private class RecommendationSnapHelper : LinearSnapHelper() {
        // Uses only the sign of velocityX and ignores its size, so a fling never jumps more than
        // one item. A negative value goes back one; zero or a positive value goes forward one.
        // Example with 4 items centred on 2: velocityX -3000 gives 1 and 3000 gives 3. Centred on
        // 3, a forward fling gives 4, which the clamp below brings back to 3.
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
            // With no view to snap to (for example an empty list), no snap happens.
            val centerView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            val position = layoutManager.getPosition(centerView)
            var targetPosition = RecyclerView.NO_POSITION
            if (layoutManager.canScrollHorizontally()) {
                targetPosition = if (velocityX < 0) position - 1 else position + 1
            }

            val firstItem = 0
            val lastItem = layoutManager.itemCount - 1
            // Clamps into [0, itemCount - 1] so a fling at either end stays on the first or last
            // item.
            targetPosition = min(lastItem, max(targetPosition, firstItem))
            return targetPosition
        }
    }

    /**
     * Taps open the artwork detail. Page changes go through LoginGatedFragment's
     * runAtPositionAfterLogin with the page index.
     */
    private val adapterListener: ItemClickListener = object : ItemClickListener {

        override fun onClick(v: View) {
            onItemClicked(v)
        }

        override fun onPageChanged(page: Int) {
            runAtPositionAfterLogin(page)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement ArtworkDetailCallback.
        ovrArtworkCallbacks = context as ArtworkDetailCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArtworkRecommendationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole section stays hidden until a non-empty SUCCESS arrives in
        // onRecommendationsChanged.
        hide(binding.artworkRecommendationsRoot)
        // This scope follows the activity lifecycle, not the fragment's view lifecycle.
        coroutineScope = requireActivity().lifecycle.coroutineScope
        // Unwraps the Parceler-wrapped artwork stored by newInstance.
        jArtworkDetailed = Parcels.unwrap(fragmentArguments().getParcelable(EXTRA_ARTWORK))
        mlLogic = fragmentArguments().getBoolean(EXTRA_ML_LOGIC)
        // Must precede setupRecyclerView, which calls pinDialog.attachTo. bindHeaderLabels needs
        // jArtworkDetailed and mlLogic, which are assigned just above.
        setupPinMenu()
        bindHeaderLabels()

        recommendationsViewModel.setSearchText(ovrArtworkCallbacks.getShowId())
        setupRecyclerView()
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. It is registered before start() so the first result is not missed.
        recommendationsViewModel.liveData.observe(viewLifecycleOwner, recommendationsObserver)
        recommendationsViewModel.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_artwork_recommendations_list
    }

    /**
     * Re-applies the header and query parameters for the new artwork, then reloads. It uses
     * binding, so it only works once the view exists.
     */
    fun setArtwork(jArtworkDetailed: JArtworkDetailed) {
        this.jArtworkDetailed = jArtworkDetailed
        bindHeaderLabels()
        recommendationsViewModel.refresh()
    }

    private fun openArtworkDetail(artwork: JArtworkDetailed) {
        // If contextOf() returns null, nothing is opened. The offset calculator is built with
        // fixed arguments.
        contextOf()?.let { context ->
            val offsetCalculator =
                ArtworkOffsetCalculator(0, 100)
            startActivity(
                OVRArtworkDetailIntent(
                    context,
                    ovrArtworkCallbacks.getShowId(),
                    artwork.eventId,
                    artwork.galleryId,
                    artwork.id,
                    offsetCalculator
                )
            )
        }
    }

    override fun clearFilters() {}

    override fun onFilterToggled(open: Boolean) {}

    /**
     * A pressStartTime of 0 means no press is being timed. It is reset to 0 after measuring, so a
     * second call for the same press reports nothing. The duration is truncated to whole seconds,
     * so 2,900 ms becomes 2. The reset happens even when elementId is null and no event is sent.
     */
    private fun reportLongPressDuration(elementId: String?){
        if(pinDialog.pressStartTime != 0L){
            val end: Long = System.currentTimeMillis()
            val duration = TimeUnit.MILLISECONDS.toSeconds(end - pinDialog.pressStartTime)
            pinDialog.pressStartTime = 0
            elementId?.let {
                AnalyticsTracker2.trackLongPress(
                    "artwork_id",
                    elementId,
                    "artwork_longPress_duration",
                    duration
                )
            }
        }
    }

    /**
     * Ignores any result other than RESULT_OK. requestCode is one of the companion REQUEST_CODE
     * constants supplied by the launcher callbacks, not by Android.
     */
    fun handleOnboardingResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (requestCode) {

            // Shows the saved-to-collection snackbar after the collection popup returns OK.
            REQUEST_CODE_COLLECTION_SAVE -> {
                contextOf()?.let { context ->
                    CollectionSnackbars.buildSnackbar(
                        context,
                        CollectionBundle(collectionMode = CollectionMode.ITEM_SAVED_FOR_COLLECTION)
                    )
                }
            }

            // After a successful onboarding login, marks the account as logged in and retries
            // add-to-collection for the item still held at pinDialog.position.
            REQUEST_CODE_ADD_TO_COLLECTION -> {
                AccountHelper.onLoggedIn(requireContext())
                val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
                onAddToCollectionSelected(listOf(artwork?.id).joinToString(","))
            }

            REQUEST_CODE_CONTACT_ON_BOARDING -> {

            }
        }
    }

    private fun onCollectionSavedResult(result: ActivityResult) {
        handleOnboardingResult(REQUEST_CODE_COLLECTION_SAVE, result)
    }

    private fun onAddToCollectionResult(result: ActivityResult) {
        handleOnboardingResult(REQUEST_CODE_ADD_TO_COLLECTION, result)
    }

    private fun onContactLoginResult(result: ActivityResult) {
        handleOnboardingResult(REQUEST_CODE_CONTACT_ON_BOARDING, result)
    }

    /**
     * SUCCESS with null data is ignored. An empty list and ERROR both ask a BaseGuideFragment
     * parent to remove the section. Any other state does nothing. A non-empty list reveals both
     * containers and replaces the adapter items with at most the first four; for 7 results, items
     * 0 to 3 are shown. The cast holds because createAdapter always builds an ArtworkAdapter.
     */
    private fun onRecommendationsChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                val filtered = resource.data as List<*>? ?: return
                if (filtered.isEmpty()) {
                    val parentFragment: Fragment? = parentFragment
                    if (parentFragment is BaseGuideFragment) {
                        parentFragment.removeRecommendations()
                    }
                    return
                }
                show(binding.artworkView.parentLayout)
                show(binding.artworkRecommendationsRoot)
                (adapter as ArtworkAdapter).replaceItems(filtered.stream().limit(4).collect(Collectors.toList()))
            }

            ResourceStatus.ERROR -> {
                val parentFragment: Fragment? = parentFragment
                if (parentFragment is BaseGuideFragment) {
                    parentFragment.removeRecommendations()
                }
            }

            else -> {}
        }
    }

    /**
     * getChildAdapterPosition returns NO_POSITION (-1) for a view no longer bound to an item, and
     * this method returns early in that case.
     */
    private fun onItemClicked(v: View) {
        val layoutPosition =
            binding.artworkView.recyclerview.getChildAdapterPosition(v)
        if (layoutPosition < 0) return
        val artwork = adapter.getItem(layoutPosition) as JArtworkDetailed? ?: return
        openArtworkDetail(artwork)
    }

    /**
     * Runs when the pin menu is dismissed without a choice. It logs the press duration first, then
     * the no-option event.
     */
    private fun onNoOptionSelected(elementId: String?) {
        reportLongPressDuration(elementId)
        elementId?.let {
            AnalyticsTracker2.trackEventWithId(
                "artwork_id",
                elementId,
                "artwork_longPress_noOptionSelected",
                "Long Press: No Option Selected"
            )
        }
    }


    /**
     * Only records analytics. Opening the contact screen or onboarding is handled in
     * onMenuSelected.
     */
    private fun onSalesEnquirySelected() {
        val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
        val elementId= artwork?.id

        reportLongPressDuration(elementId.toString())

        elementId?.let {
            AnalyticsTracker2.trackEventWithId(
                "artwork_id",
                elementId.toString(),
                "artwork_salesEnquiry_longPress",
                "Long Press: Sales Enquiry"
            )
        }
    }

    /**
     * Picks the header text from mlLogic. With mlLogic false, it formats the string resource with
     * the localized label and jArtworkDetailed.artistName. It also sets the view model's score
     * target to the first artist's id, or 0 when there is no artist, and sets the query id to the
     * artwork's id.
     */
    private fun bindHeaderLabels() {
        val moreFromArtistLabel = localizationViewModel.labelsRepository.getLabel(
            LabelScreen.ARTWORK_CONTACT_FORM, "moreFromArtistLabel")
        val recommendedArtistName: String = if (mlLogic) {
            localizationViewModel.labelsRepository.getLabel(LabelScreen.ARTWORK_CONTACT_FORM, "recommendedArtworksLabel")
        } else {
            getString(
                R.string.artwork_recommended_by_artist, moreFromArtistLabel, jArtworkDetailed.artistName
            )
        }
        binding.artworkView.label.text = recommendedArtistName
        recommendationsViewModel.setScoreAt(
            jArtworkDetailed.artists?.firstOrNull()?.id ?: 0L)
        recommendationsViewModel.setQueryId(jArtworkDetailed.id)
        recommendationsViewModel.setRanked(mlLogic)
    }


    /**
     * Sends the share event only when the item has an id. It then opens a plain-text chooser with
     * a link made by appending shareUrl to a fixed base. Without an activity, no chooser is shown.
     */
    private fun onShareSelected() {

        val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
        val elementId= artwork?.id
        elementId?.let{
            reportLongPressDuration(elementId.toString())

            AnalyticsTracker2.trackEventWithId(
                "artwork_id",
                elementId.toString(), "artwork_share_longPress",
                "Long Press: Share"
            )
        }


        val artworkDetailed = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
        val shareUrl = artworkDetailed?.shareUrl
        val appLink = "https://www.exhibition.example$shareUrl"
        activity?.let {
            ShareCompat.IntentBuilder.from(it)
                .setText(appLink)
                .setType("text/plain")
                .startChooser()
        }
    }


    /**
     * elementId is a comma-joined id string. The tracking event fires on every call, before the
     * login check, so a login retry through handleOnboardingResult tracks again. Logged-in users
     * get the transparent collection popup, and its OK result shows a snackbar. Others go to
     * onboarding, and its OK result calls this method again.
     */
    private fun onAddToCollectionSelected(elementId: String) {
        reportLongPressDuration(elementId)

        AnalyticsTracker2.trackEventWithId(
            "artwork_id",
            elementId,  "artwork_addToCollection_longPress", "Long Press: Add To Collection Success"
        )

        if (viewModel.isUserLoggedIn()) {
            collectionLauncher.launch(
                CollectionIntents.newTransparentIntent(
                    context, CollectionBundle(
                        collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                        artBaselType = ArtBaselType.ARTWORK,
                        commaSeparatedIds = elementId
                    )
                )
            )
        } else addToCollectionLauncher.launch(OnBoardingIntent(context))
    }


    /**
     * Returns without creating pinDialog when no context is available. Each of the three entries
     * gets a localized name and an action code that onMenuSelected matches.
     */
    private fun setupPinMenu() {
        val context = contextOf() ?: return
        pinDialog = PinMenuDialog(context)
        pinDialog.setContentView(R.layout.layout_pin_menu)
        val pinSalesEnquiry = pinDialog.findViewById<PinMenu>(R.id.pin_sales_enquiry)
        // The enquiry entry starts visible. From then on, onOpened sets its visibility for the
        // item at pinDialog.position.
        show(pinSalesEnquiry)
        pinSalesEnquiry.pinName =  localizationViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuSalesInquiryLabel")
        pinSalesEnquiry.pinAction = ACTION_SALES_ENQUIRY

        val pinAdd = pinDialog.findViewById<PinMenu>(R.id.pin_add)
        pinAdd.pinName = localizationViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuAddLabel")
        pinAdd.pinAction = ACTION_ADD

        val pinShare = pinDialog.findViewById<PinMenu>(R.id.pin_share)
        pinShare.pinName = localizationViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuShareLabel")
        pinShare.pinAction = ACTION_SHARE

        // onOpened shows the enquiry entry only when the pressed item has inquiryEnabled true;
        // null counts as off. It also tells a FilterCallback parent that the menu is open.
        // onClosed notifies only a BaseGuideFragment parent.
        pinDialog.callback = object : PinDialogCallback {
            override fun onOpened() {
                val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
                val pinSalesEnquiry = pinDialog.findViewById<PinMenu>(R.id.pin_sales_enquiry)
                if (artwork != null && artwork.inquiryEnabled == true)
                    show(pinSalesEnquiry)
                else hide(pinSalesEnquiry)

                val parentFragment: Fragment? = parentFragment
                if (parentFragment is FilterCallback) {
                    parentFragment.onFilterToggled(true)
                }
            }

            override fun onClosed() {
                val parentFragment: Fragment? = parentFragment
                if (parentFragment is BaseGuideFragment) {
                    parentFragment.onFilterToggled(false)
                }
            }
        }
        pinDialog.setActionListener(object : PinMenuActionListener {
            override fun onDismissed() {

                val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
                val elementId = listOf(artwork?.id).joinToString(",")

                onNoOptionSelected(elementId)

            }

            override fun onMenuSelected(menu: PinMenu?) {
                when (menu?.pinAction) {
                    ACTION_SALES_ENQUIRY -> {
                        onSalesEnquirySelected()
                        // Logged-in users go straight to the contact screen, if an item exists at
                        // that position. Others start onboarding, whose result arrives under
                        // REQUEST_CODE_CONTACT_ON_BOARDING.
                        if (viewModel.isUserLoggedIn()) {
                            val artwork =
                                adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
                            if (artwork != null) {
                                startActivity(
                                    OVRArtworkContactIntent(
                                        context,
                                        artwork
                                    )
                                )
                            }
                        } else contactOnBoardingLauncher.launch(OnBoardingIntent(this@ArtworkRecommendationsFragment.context))
                    }

                    ACTION_SHARE -> {
                        onShareSelected()
                    }

                    ACTION_ADD -> {
                        val artwork = adapter.getItem(pinDialog.position.toInt()) as JArtworkDetailed?
                        val elementId = listOf(artwork?.id).joinToString(",")

                        onAddToCollectionSelected(elementId)
                    }
                }
            }
        })
    }

    /**
     * Sets up a horizontal list with a dot indicator and one-item snapping. parentLayout stays
     * hidden until data arrives.
     */
    private fun setupRecyclerView() {
        adapter = createAdapter()
        val recyclerView = binding.artworkView.recyclerview
        binding.artworkView.recyclerview.layoutManager = LinearLayoutManager(contextOf(), RecyclerView.HORIZONTAL, false)
        binding.artworkView.recyclerview.addItemDecoration(DotIndicatorDecoration())
        val snapHelper = RecommendationSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        binding.artworkView.recyclerview.adapter = adapter
        // Lets the pin menu listen for long presses on this RecyclerView and resolve items through
        // the same adapter, so pinDialog must already exist.
        pinDialog.attachTo(binding.artworkView.recyclerview, adapter)
        hide(binding.artworkView.parentLayout)
    }

    private fun createAdapter(): LoadingAdapter {
        return ArtworkAdapter(adapterListener)
    }

    /**
     * Redraws only the row opened last through onPositionAction.
     */
    override fun onDataLoaded() {
        adapter.notifyItemChanged(selectedPosition)
    }

    override fun onLoggedInAction() {
        // Reloads the recommendations once a login completes.
        recommendationsViewModel.refresh()
    }

    /**
     * Ignores NO_POSITION and positions with no item. Otherwise it stores the position for
     * onDataLoaded and opens the artwork target through the shared view model.
     */
    override fun onPositionAction(adapterPosition: Int) {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val artwork = adapter.getItem(adapterPosition) as JArtworkDetailed? ?: return
        selectedPosition = adapterPosition
        viewModel.openTarget(CatalogTarget.ArtworkTarget(artwork.id))
    }

    companion object {
        /**
         * Argument keys that newInstance writes and onViewCreated reads.
         */
        private const val EXTRA_ARTWORK = "EXTRA_ARTWORK"
        private const val EXTRA_ML_LOGIC = "EXTRA_ML_LOGIC"

        /**
         * Compared against PinMenu.pinAction in onMenuSelected, so the three values must stay
         * distinct.
         */
        private const val ACTION_SALES_ENQUIRY = 618
        private const val ACTION_ADD = 619
        private const val ACTION_SHARE = 620

        /**
         * Only used inside this fragment to tell handleOnboardingResult which launcher fired. They
         * are never passed to Android.
         */
        private const val REQUEST_CODE_ADD_TO_COLLECTION = 103
        private const val REQUEST_CODE_COLLECTION_SAVE = 111
        private const val REQUEST_CODE_CONTACT_ON_BOARDING = 203

        /**
         * Wraps the artwork with Parceler so it fits in the arguments Bundle, and stores the
         * ranking flag next to it.
         */
        fun newInstance(artworkDetailed: JArtworkDetailed, mlLogic: Boolean): ArtworkRecommendationsFragment {
            return ArtworkRecommendationsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_ARTWORK, Parcels.wrap(artworkDetailed))
                    putBoolean(EXTRA_ML_LOGIC, mlLogic)
                }
            }
        }
    }
}
