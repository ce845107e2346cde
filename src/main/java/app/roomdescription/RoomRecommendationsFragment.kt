/*
 * Shows up to four recommended rooms in a horizontal carousel that snaps one card per fling, with
 * a long-press pin menu for adding a room to a collection or sharing it. The companion invoke
 * stores the event and a catalog configuration in the arguments, and onViewCreated unwraps them.
 * It builds the pin dialog before setupRecycler, which attaches that dialog to the list, then
 * starts the view model load and observes its live data. A non-empty result fills the adapter and
 * reveals the section, while an empty list or an error asks the parent host to remove it. Every
 * pin action looks up the pressed room through the dialog's shared selectedPosition, and both
 * activity results are handled in handleOnboardingResult.
 */
package app.roomdescription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.favorite.LoginGatedFragment
import app.showroom.FramedAdapter
import app.showroom2.FilterCallback
import app.binding.RoomRecommendationsListBinding
import app.collections.CollectionSnackbars
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.placedetails.DotIndicatorDecoration
import app.resource.Resource
import app.resource.ResourceStatus
import app.showlist.ShowListViewModel
import adapters.LoadingAdapter
import analytics.AnalyticsTracker2
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.mch.artbasel.R
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog

/**
 * Overrides the LoginGatedFragment hooks, several as no-ops, and implements FilterCallback so that
 * opening or closing the pin menu is passed up to the host.
 */
class RoomRecommendationsFragment : LoginGatedFragment(), FilterCallback {
    /**
     * Set from the arguments in onViewCreated or through setEvent; setupRecycler and the colour
     * setup read it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var event: JEvent

    /**
     * Stays false until onViewCreated, so a setEvent call before the view exists never reaches the
     * uninitialized binding.
     */
    private var previewVisible = false

    private lateinit var pinDialog: PinMenuDialog
    /**
     * Never reassigned in this class, so onDataLoaded always refreshes adapter position 0.
     */
    private var dataLoadedPosition = 0
    private lateinit var binding: RoomRecommendationsListBinding

    private val recommendationsViewModel: ShowListViewModel by viewModel()
    val translationsViewModel: LabelsViewModel by viewModel()
    private lateinit var adapter: LoadingAdapter

    private lateinit var catalogConfiguration: CatalogConfiguration

    /**
     * Only re-applies the preview label; the colours chosen from hybridShow in onViewCreated and
     * setupRecycler keep the earlier event's values.
     */
    fun setEvent(event: JEvent) {
        this.event = event
        updatePreviewText()
    }

    override fun getLayoutId(): Int = R.layout.fragment_room_recommendations_list

    override fun onDataLoaded() {
        adapter.notifyItemChanged(dataLoadedPosition)
    }

    private fun updatePreviewText() {
        if (previewVisible)
            binding.artworkView.previewText.text =
                recommendationsViewModel.textRepository.getText(
                    "ovrPreviewListMVRSText"
                )
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; its result is tagged 111 so handleOnboardingResult shows the
     * saved-to-collection snackbar.
     */
    private val collectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleOnboardingResult(
        111, it,
    ) }

    /**
     * Onboarding results are tagged 103, which makes handleOnboardingResult retry the pending add
     * once login succeeds.
     */
    private val onboardingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleOnboardingResult(
        103, it) }

    override fun onLoggedInAction() {
    }

    override fun onPositionAction(adapterPosition: Int) {
    }

    /**
     * The codes are local tags supplied by the two launchers, not system request codes; any result
     * other than RESULT_OK, such as a cancel, is ignored.
     */
    fun handleOnboardingResult(requestCode: Int, activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // returned from onboarding: retry adding the long-pressed room
                103 -> {
                    // Retries the add for the item at pinDialog.selectedPosition, so the dialog must still
                    // hold the long-pressed position after onboarding returns.
                    addToCollectionFromPin(listOf((adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?)?.id)
                        .joinToString(separator = ","))
                }
                // returned from the collection picker
                111 -> {
                    // contextOf can yield null once the fragment is detached, and then no snackbar
                    // is shown.
                    contextOf(this)?.let { context ->
                        CollectionSnackbars.buildSnackbar(
                            context,
                            CollectionBundle(
                                collectionMode = CollectionMode.ITEM_SAVED_FOR_COLLECTION
                            )
                        )
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Loading and any other state are ignored, so the section stays hidden until a SUCCESS or
     * ERROR result arrives.
     */
    private val recommendationsObserver = Observer<Resource<*>> {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                // A SUCCESS result with null data changes nothing, so the section simply stays
                // hidden.
                val listingModel = it.data as List<*>?
                if (listingModel != null) {
                   if (listingModel.isEmpty()) {
                       (parentFragment as? RoomRecommendationsHost)?.removeRecommendations()
                   } else {
                       // Both the root, hidden in onViewCreated, and the parent layout, hidden in
                       // setupRecycler, have to be shown again.
                       binding.artworkView.recommendationParentLyt.show()
                       binding.root.show()
                       // Caps the carousel at four cards: seven rooms show the first four, and two
                       // rooms show both.
                       adapter.replaceItems(listingModel.take(4))
                   }
                }
            }
            ResourceStatus.ERROR -> {
                (parentFragment as? RoomRecommendationsHost)?.removeRecommendations()
            }
            else -> {
            }
        }
    }

    private val adapterListener: ItemClickListener = object : ItemClickListener {
        override fun onPositionSelected(position: Int) {
            runAtPositionAfterLogin(position)
        }

        override fun onClick(view: View) {
            val binding = this@RoomRecommendationsFragment.binding
            with(binding) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is not bound to
                // an item, which the check below filters out.
                val position =
                  artworkView.recyclerview.getChildAdapterPosition(view)
                if (position >= 0) {
                    val adapter = this@RoomRecommendationsFragment.adapter

                    (adapter.getItem(position) as JEvent?)?.let { room ->
                        activity?.let {
                            // Taps on rooms without canSeeDetails do nothing; for the others, the
                            // item object in the adapter is marked visited before the detail
                            // screen opens.
                            if (room.canSeeDetails) {
                                room.alreadyVisited = true

                                // The cast holds because createAdapter always builds a
                                // FramedAdapter; the third argument reports whether the adapter
                                // holds the room owner's account id.
                                AnalyticsTracker2.trackEnterOvrRoom(
                                    room.id,
                                    "Suggested Rooms",
                                    (adapter as FramedAdapter).containsItem(
                                        room.ownerAccount?.id
                                    ),
                                )

                                // The online show id is passed as text, or as null if the view
                                // model has no show yet.
                                this@RoomRecommendationsFragment.startActivity(
                                    OVRRoomDetailIntent(
                                        it,
                                        room.id,
                                        recommendationsViewModel.onlineShow?.id?.toString(),
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Requires event to be set and pinDialog to be built, which is why onViewCreated calls
     * setupPinDialog first.
     */
    private fun setupRecycler() {
        val recycler = binding.artworkView.recyclerview
        this.adapter = createAdapter()
        recycler.layoutManager =
            LinearLayoutManager(contextOf(this), LinearLayoutManager.HORIZONTAL, false)

        val decorator: DotIndicatorDecoration = DotIndicatorDecoration()
        // Hybrid shows get a dark grey background in onViewCreated, so their dots are white and
        // grey; other shows get black dots on a light background.
        if (event.hybridShow) {
            decorator.setSelectedColor(R.color.MCH_White)
            decorator.setUnselectedColor(R.color.MCH_Grey_400)
        } else {
            decorator.setSelectedColor(R.color.MCH_Black)
            decorator.setUnselectedColor(R.color.artbasel_veryDark_transparent)
        }
        recycler.addItemDecoration(decorator)
        // snaps one item per fling in the horizontal direction
        val helper: SnapHelper = object : LinearSnapHelper() {
            // Moves exactly one item from the centred view. For example, centred at 2 of 4 items,
            // a velocity of -300 targets 1 and +300 targets 3; centred at 3, +300 gives 4, which
            // is clamped to 3. A velocity of 0 counts as forward, and -1 (no snap) is returned
            // only when no snap view is found.
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int,
            ): Int {
                val centerView = findSnapView(layoutManager) ?: return -1
                val position = layoutManager.getPosition(centerView)
                var targetPosition = -1
                if (layoutManager.canScrollHorizontally()) {
                    targetPosition = if (velocityX < 0) {
                        position - 1
                    } else {
                        position + 1
                    }
                }
                val firstItem = 0
                val lastItem = layoutManager.itemCount - 1
                // Clamps to the range 0 to itemCount-1; on a layout that cannot scroll
                // horizontally the -1 target becomes 0.
                targetPosition = min(lastItem, max(targetPosition, firstItem))
                return targetPosition
            }
        }
        helper.attachToRecyclerView(binding.artworkView.recyclerview)
        binding.artworkView.recyclerview.adapter = adapter
        // Hands the list and its adapter to the pin dialog, so the dialog must already exist at
        // this point.
        pinDialog.attachTo(binding.artworkView.recyclerview, adapter)
        // Kept hidden until the observer receives a non-empty list.
        binding.artworkView.recommendationParentLyt.hide()

    }

    private fun createAdapter(): LoadingAdapter {
        return FramedAdapter(adapterListener)
    }

    /**
     * If contextOf yields null, pinDialog is never assigned, and every later use of it throws.
     */
    private fun setupPinDialog() {
        contextOf(this)?.let { context ->
            pinDialog = PinMenuDialog(context)
            pinDialog.setContentView(R.layout.layout_pin_menu)
            val selectTo = pinDialog.findViewById<PinMenu>(R.id.pin_add)
            selectTo.pinName =
                translationsViewModel.labelsRepository.getLabel(
                    LabelScreen.APP_GENERIC_MESSAGES,
                    "appContextMenuAddLabel"
                )
            // 619 and 620 are the action codes that onOptionSelected matches to add and share.
            selectTo.pinAction = 619

            val share = pinDialog.findViewById<PinMenu>(R.id.pin_share)
            share.pinName =
                translationsViewModel.labelsRepository.getLabel(
                    LabelScreen.APP_GENERIC_MESSAGES,
                    "appContextMenuShareLabel"
                )
            share.pinAction = 620

            pinDialog.setCallback(object : PinDialogCallback {
                override fun onPinEnabled() {
                    (parentFragment as? FilterCallback)?.onFilterToggled(true)
                }

                override fun onPinDisabled() {
                    (parentFragment as? RoomRecommendationsHost)?.onFilterToggled(false)
                }
            })

            pinDialog.setActionListener(object : PinMenuActionListener {
                // Fires when the menu closes without a choice. listOf(id).joinToString gives the
                // single id, for example 42 becomes "42", and a null item gives the text "null"
                // rather than null.
                override fun onNoOptionSelected() {
                    val item =
                        adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?
                    handlePinNone(listOf(item?.id).joinToString(separator = ","))
                }

                override fun onOptionSelected(pinMenu : PinMenu?) {
                    when (pinMenu?.pinAction) {
                        619 -> {
                            addToCollectionFromPin(listOf((adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?)?.id)
                                .joinToString(separator = ","))
                        }
                        620 -> {
                            shareRoomFromPin(listOf((adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?)?.id)
                                .joinToString(separator = ","))

                        }
                    }
                }
            })

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RoomRecommendationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the recommendations arrive, so an empty or failed load never shows a blank
        // section.
        binding.root.hide()

        // The keys must match the ones written by the companion invoke, and Parcels.unwrap turns
        // the wrapped parcelables back into the model objects.
        event = Parcels.unwrap(argumentsOf(this).getParcelable<Parcelable>("EXTRA_EVENT"))
        catalogConfiguration = Parcels.unwrap(argumentsOf(this).getParcelable<Parcelable>("EXTRA_CONFIGURATION"))

        setupPinDialog()
        // Set before updatePreviewText so the label is actually written now that the binding
        // exists.
        previewVisible = true
        updatePreviewText()


        if (event.hybridShow) {
            binding.artworkView.recommendationParentLyt.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MCH_Grey_500
                )
            )
            binding.artworkView.previewText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MCH_White
                )
            )
        } else {
            binding.artworkView.recommendationParentLyt.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MCH_Grey_100
                )
            )
            binding.artworkView.previewText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.MCH_Black
                )
            )
        }
        setupRecycler()

        with(recommendationsViewModel) {
            // A missing show id becomes an empty string for updateContext, while loadOnlineShows
            // receives the raw nullable value.
            updateContext(catalogConfiguration.showId ?: "", event.id)
            loadOnlineShows(catalogConfiguration.showId)
            // Observing with viewLifecycleOwner ties the observer to the view, so no callbacks
            // reach a destroyed binding.
            liveData.observe(viewLifecycleOwner, recommendationsObserver)

        }

    }
    /**
     * A pressStartTime of 0 means no press is pending; resetting it ensures a press is logged
     * once. For example, a start at 10000 and an end at 12900 give 2900 ms, which toSeconds
     * truncates to 2.
     */
    private fun trackLongPressDuration(roomId: String?) {
        if (pinDialog.pressStartTime != 0L){
            val longPressEndTime = System.currentTimeMillis()
            val longPressDuration =
                TimeUnit.MILLISECONDS.toSeconds(longPressEndTime - pinDialog.pressStartTime)
            pinDialog.pressStartTime = 0L
            if (roomId != null) {
                AnalyticsTracker2.trackLongPress(
                    "room_id",
                    roomId,
                    "room_longPress_duration",
                    longPressDuration,
                )
            }
        }
    }

    /**
     * The duration is tracked before the null check, so it is logged and reset even when no room
     * id is available.
     */
    private fun handlePinNone(roomId: String?){
        trackLongPressDuration(roomId)
        if (roomId != null) {
            AnalyticsTracker2.trackEventWithId(
                "room_id",
                roomId,
                "room_longPress_noOptionSelected",
                "Long Press: No Option Selected"
            )

        }
    }

    /**
     * The add event is logged before any outcome is known. Logged-in users go straight to the
     * collection picker (result 111), and everyone else goes to onboarding (result 103), which
     * retries this method on success.
     */
    private fun addToCollectionFromPin(roomId: String){
        trackLongPressDuration(roomId)
        AnalyticsTracker2.trackEventWithId(
            "room_id",
            roomId,
            "room_addToCollection_longPress",
            "Long Press: Add To Collection Success"
        )
        if (translationsViewModel.isUserLoggedIn()) {
            collectionLauncher.launch(
                CollectionIntents.newTransparentIntent(
                    context,
                    CollectionBundle(
                        collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                        artBaselType = ArtBaselType.ROOM,
                        commaSeparatedIds = roomId
                    )
                )
            )
        } else {
            onboardingLauncher.launch(OnBoardingIntent(context))

        }
    }

    private fun shareRoomFromPin(roomId: String){
        trackLongPressDuration(roomId)
        AnalyticsTracker2.trackEventWithId(
            "room_id",
            roomId,
            "room_share_longPress",
            "Long Press: Share"
        )
        // The room is read again from selectedPosition rather than from roomId, because the share
        // URL lives on the item itself.
        val data = adapter.getItem(pinDialog.selectedPosition.toInt()) as JEvent?
        val url: String? = data?.shareUrl
        activity?.let {
            // Opens a plain-text share chooser whose text is the room's share path appended to a
            // fixed base address.
            ShareCompat.IntentBuilder.from(it)
                .setText("https://www.exhibition.example" + url)
                .setType("text/plain")
                .startChooser()
        }
    }



    /**
     * This section keeps no filters, so there is nothing to clear.
     */
    override fun clearFilters() {
    }

    // The long-press menu's scroll lock goes to the page that holds this section.
    override fun onFilterToggled(open: Boolean) {
        (parentFragment as? RoomRecommendationsHost)?.onFilterToggled(open)
    }

    companion object {
        /**
         * Lets callers write RoomRecommendationsFragment(event, show); it builds the catalog
         * configuration from the show id and the event's id, owner and share URL, then wraps both
         * objects under the keys that onViewCreated reads.
         */
        operator fun invoke(jEvent: JEvent, jOnlineShow: JOnlineShow): RoomRecommendationsFragment {
            val rdf = RoomRecommendationsFragment()
            val args = Bundle()
            val shareUrl = createEventShareURL(jEvent.id)
            val configuration = CatalogConfiguration(
                showId = jOnlineShow.id.toString(),
                isOvr = true,
                shareUrl = shareUrl,
                eventId = jEvent.id,
                ownerAccountId = jEvent.ownerAccount?.id,
                jEvent = jEvent,
            )
            args.putParcelable("EXTRA_CONFIGURATION", Parcels.wrap(configuration))
            args.putParcelable("EXTRA_EVENT", Parcels.wrap(jEvent))
            rdf.arguments = args
            return rdf
        }
    }
}
