/*
 * Shows a bottom sheet where the user picks one or more collections and then saves, moves or
 * copies items into them, depending on the mode carried in the passed CollectionBundle. Picked
 * collection ids live in the shared SavedItemsStore, and the done button is enabled only while
 * that store counts at least one. With the create button disabled, the sheet first searches
 * collections by the bundle's collection name, creates one when none match, marks it picked and
 * only then shows the list. Pressing the done button builds a SaveCollectionsRequest through the
 * bulk view model. On success the sheet dismisses itself, reports the outcome to the listener
 * given to setBottomSheetCallback and clears the store.
 */
package app.collection.sheet

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import analytics.AnalyticsTracker2
import app.collection.BulkCollectionViewModel
import app.collection.CollectionViewModel
import app.binding.LoadingSheetBinding
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.collections.AddItems
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.collections.Properties
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.mch.artbasel.R
import app.ext.requireArgs
import app.fragments.BaseBottomSheetDialogFragment
import app.fragments.CollectionActionListener
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import localization.AccessibilityStrings
import app.collections.following.CollectionListFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.resource.ResourceStatus
import online.braterio.teaser.SavedItemsStore
import collection.CollectionViewModel as CollectionSearchViewModel
import app.widgets.DateUtils2
import app.widgets.runDelayed
import kotlin.math.roundToInt

/**
 * The sheet is its own CollectionActionListener, so the create-collection sheet it opens reports
 * back through onCollectionModeChanged.
 */
class CollectionPopupFragment: BaseBottomSheetDialogFragment(), CollectionActionListener {
    lateinit var mBinding: LoadingSheetBinding
    /**
     * Set in setupViews: at once in the normal flow, or only after the name search succeeds or a
     * collection is created in the QR flow.
     */
    private lateinit var mMyCollectionPopupFragment: CollectionListFragment
    /**
     * Assigned only in showCreateCollectionSheet, so the CREATED and DISMISS branches below expect
     * that sheet to have been opened first.
     */
    private lateinit var mCreateCollectionBottomSheetFragment: CreateCollectionSheet
    private lateinit var collectionBundle: CollectionBundle
    /**
     * Stays null until setBottomSheetCallback is called, and every report through it uses a safe
     * call, so without a listener the outcomes are simply dropped.
     */
    private var bottomSheetCallback: CollectionActionListener? = null
    /**
     * Id of the collection found or created from the bundle's collection name in the QR flow; it
     * stays empty otherwise and is compared with the picked ids only for QR analytics.
     */
    private var selectedCollectionId: String = ""
    /**
     * Read from the arguments in setupViews; true hides the create text and starts the
     * search-or-create flow.
     */
    private var disableCreateButton: Boolean = false

    private val labelsViewModel by viewModel<LabelsViewModel>()

    private val bottomSheetViewModel by viewModel<BulkCollectionViewModel>()

    private val collectionsViewModel by viewModel<CollectionViewModel>()

    private val qrViewModel by viewModel<CollectionSearchViewModel>()

    val userSession by inject<UserSession>()

    /**
     * Called after every change to the picked set, so the user cannot confirm with nothing picked.
     */
    private fun updateDoneButtonEnabled() {
        val enabled = SavedItemsStore.getSavedItemCount() > 0
        mBinding.loadingButton.isEnabled = enabled
    }

    /**
     * Drives the spinner on the same button for every view model, so each non-loading state must
     * call this with false to stop it.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) mBinding.loadingButton.startLoading()
        else mBinding.loadingButton.stopLoading()
    }

    // ── CollectionActionListener ──────────────────────────────────────────────
    override fun onCollectionModeChanged(collectionMode: CollectionMode?, collectionBundle: CollectionBundle?) {
        // Each branch marks the new collection as picked and records its id, so the QR analytics
        // can later tell it apart from other picks.
        when (collectionMode) {
            CollectionMode.CREATED -> {
                collectionBundle?.jCollection?.id?.let {
                    SavedItemsStore.setItemSaved(it, true)
                    selectedCollectionId = it
                }
                // The list is reloaded so the new collection appears, then the create sheet is
                // closed.
                mMyCollectionPopupFragment.reload()
                updateDoneButtonEnabled()
                mCreateCollectionBottomSheetFragment.dismiss()
            }

            CollectionMode.QR_CODE_COLLECTION_CREATED -> {
                collectionBundle?.jCollection?.id?.let {
                    SavedItemsStore.setItemSaved(it, true)
                    selectedCollectionId = it
                }
                // Builds the list from this fragment's own bundle; the parameter only supplies the
                // new id, which is why both names are qualified here.
                mMyCollectionPopupFragment = CollectionListFragment.newInstance(collectionBundle = this.collectionBundle,this.collectionBundle.jCollection?.name)
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, mMyCollectionPopupFragment)
                    .commitAllowingStateLoss()
                updateDoneButtonEnabled()
            }

            // The create sheet asked to close without creating anything.
            CollectionMode.DISMISS -> {
                mCreateCollectionBottomSheetFragment.dismiss()
            }

            else -> {}
        }
    }

    // ── BaseBottomSheetDialogFragment ─────────────────────────────────────────
    override fun getLayoutId(): Int = R.layout.fragment_collection_popup_bottom_sheet

    /**
     * Runs the two flows chosen by the flag, sizes the sheet, then hooks up labels, the save
     * response and the picked-set updates.
     */
    override fun setupViews() {

        // The bundle is wrapped with Parceler in newInstance, so it must be unwrapped the same way
        // here.
        collectionBundle = Parcels.unwrap<CollectionBundle>(requireArgs().getParcelable(EXTRA_COLLECTION_BUNDLE))
        disableCreateButton = requireArgs().getBoolean(EXTRA_DISABLE_CREATE_BUTTON)
        // 1) INIT
        mBinding = binding as LoadingSheetBinding
        // Visible by default and hidden below only when creation is disabled.
        mBinding.textView.visibility = View.VISIBLE

        if (disableCreateButton) {
            mBinding.textView.visibility = View.GONE
            // Searches collections by the bundle's collection name; the observer decides between
            // reusing the first match and creating one.
            qrViewModel.loadPage(query = collectionBundle.jCollection?.name)
            qrViewModel.liveData.observe(viewLifecycleOwner) { resource ->
                if (resource != null) when (resource.state) {
                    ResourceStatus.LOADING -> setLoadingState(true)
                    ResourceStatus.SUCCESS -> {
                        setLoadingState(false)
                        // Only an empty result creates a collection. A null list fails this check
                        // and falls to the else branch, where the safe calls do nothing, so no
                        // list is shown.
                        if ((resource.data as List<*>?)?.size == 0) {
                            collectionBundle.jCollection?.name?.let {
                                // The new collection takes the bundle's name and an empty
                                // description; nothing happens when the name is null.
                                val request = CreateCollectionRequest(
                                    properties = listOf(
                                        Properties(name = "name", value = it),
                                        Properties(name = "description", value = ""),
                                    )
                                )
                                // The result arrives in the collectionsViewModel observer
                                // registered below.
                                collectionsViewModel.createCollection(request)
                            }

                        } else {
                            (resource.data as List<CollectionResp>?)?.firstOrNull()?.id?.let {
                                // The first match is treated as the default collection: it is
                                // picked, remembered and shown in the list.
                                SavedItemsStore.setItemSaved(it, true)
                                selectedCollectionId = it
                                mMyCollectionPopupFragment = CollectionListFragment.newInstance(collectionBundle, collectionBundle.jCollection?.name)
                                childFragmentManager.beginTransaction()
                                    .replace(R.id.container, mMyCollectionPopupFragment)
                                    .commitAllowingStateLoss()
                                updateDoneButtonEnabled()
                            }
                        }


                    }

                    else -> {
                        setLoadingState(false);
                    }
                }
            }
            // Observes only the create call made above; on success the new JCollection is passed
            // on as if the create sheet had reported it, which shows the list with that collection
            // picked.
            collectionsViewModel.liveData.observe(viewLifecycleOwner) { resource ->
                if (resource != null) when (resource.state) {

                    ResourceStatus.LOADING -> setLoadingState(true)
                    ResourceStatus.SUCCESS -> {
                        setLoadingState(false)
                        onCollectionModeChanged(
                            CollectionMode.QR_CODE_COLLECTION_CREATED,
                            CollectionBundle(resource.data as JCollection?)
                        )
                    }

                    else -> {
                        setLoadingState(false)
                    }
                }

            }
        } else {
            mMyCollectionPopupFragment = CollectionListFragment.newInstance(collectionBundle, collectionBundle.jCollection?.name)
            childFragmentManager.beginTransaction()
                .replace(R.id.container, mMyCollectionPopupFragment)
                .commitAllowingStateLoss()
        }
        // Sizes the sheet container to 75% of screen height and full width, for example 2401 px
        // tall gives 1801 px after rounding; a missing metrics object yields 0.
        val displayMetrics = resources.displayMetrics
        val height = displayMetrics?.let { (it.heightPixels * 0.75).roundToInt() } ?: 0
        val width = resources.displayMetrics?.widthPixels ?: 0
        mBinding.relativeLayout.layoutParams.height = height
        mBinding.relativeLayout.layoutParams.width = width

        // 2) SETTING
        mBinding.coordinatorLayout.isNestedScrollingEnabled = false

        // Accessibility text is looked up by key, with a hint only for the add action.
        mBinding.coordinatorLayout.contentDescription = AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver", withHint = true)
        mBinding.imageView.contentDescription = AccessibilityStrings.getLabelWithHint("closeImageVoiceOverLabel", withHint = false)

        // Every label emission re-runs refreshViews, which also attaches the click listeners, so
        // buttons respond only after labels have loaded at least once.
        labelsViewModel.liveData.observe(viewLifecycleOwner) {
            refreshViews()
        }
        labelsViewModel.loadLabel(LabelScreen.APP_COLLECTIONS)

        // Handles the reply to every save, move or copy request sent from the done button.
        bottomSheetViewModel.liveData.observe(viewLifecycleOwner) { response ->
            @Suppress("UNCHECKED_CAST")
            if (response != null) when (response.state) {

                ResourceStatus.LOADING -> setLoadingState(true)

                ResourceStatus.SUCCESS -> {

                    // Only the QR save mode logs a success event, keyed by the bundle's ids and
                    // show id.
                    if (collectionBundle.collectionMode == CollectionMode.QR_CODE_SAVE_TO_POPUP_MODE)
                        collectionBundle.commaSeparatedIds?.let {
                            AnalyticsTracker2.trackArtworkEvent(
                                artworkId = it, eventName = "addToCollection_artworkQRScan_success", showId = collectionBundle.showId.orEmpty(), randomHexId = userSession.userId.orEmpty(), timeStamp = DateUtils2.getIsoTimestamp(requireContext())
                            )
                        }
                    // The sheet is dismissed before the listener is told, and the store is cleared
                    // last.
                    setLoadingState(false)
                    dismiss()
                    // Move and copy report their own completion modes; any other mode is first
                    // rewritten to SAVE_TO_POPUP_SUCCESS on the bundle, then reported with it.
                    when (collectionBundle.collectionMode) {
                        CollectionMode.MOVE_COLLECTION_ITEMS_MODE -> {
                            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_ITEMS_MOVED, collectionBundle)
                        }

                        CollectionMode.COPY_COLLECTION_ITEMS_MODE -> {
                            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.COLLECTION_ITEMS_COPY, collectionBundle)
                        }

                        else -> {
                            collectionBundle.collectionMode = CollectionMode.SAVE_TO_POPUP_SUCCESS
                            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.SAVE_TO_POPUP_SUCCESS, collectionBundle)
                        }
                    }
                    SavedItemsStore.clearSavedItems()
                }

                else -> {
                    setLoadingState(false);
                }
            }

        }

        // The store's live data fires on each pick or unpick, keeping the done button in step.
        SavedItemsStore.getCollectionSavedLive().observe(viewLifecycleOwner) {
            updateDoneButtonEnabled()
        }
    }

    /**
     * Tells the base sheet to use full height; peek height is set separately in onCreate.
     */
    override fun isFullHeight() = true

    /**
     * Peek height is 75% of the activity's screen height, truncated, for example 2401 px gives
     * 1800 px.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val h = requireActivity().resources.displayMetrics.heightPixels
        // Set peek height based on tall vs normal
        val peekHeight = if (isTallScreen()) {
            (h * 0.75).toInt()
        } else {
            // standard behavior (75%)
            (h * 0.75).toInt()
        }
        setPeekHeight(peekHeight)
    }

    /**
     * The create sheet is shown on the activity's fragment manager and calls back into this
     * fragment when it creates or closes.
     */
    private fun showCreateCollectionSheet() {
        val bundle = CollectionBundle(collectionMode = CollectionMode.CREATE_MODE)
        mCreateCollectionBottomSheetFragment = CreateCollectionSheet.newInstance(bundle)
        mCreateCollectionBottomSheetFragment.setCallback(this)
        activity?.supportFragmentManager?.let {
            mCreateCollectionBottomSheetFragment.show(
                it, "CreateCollectionBottomSheetFragment"
            )
        }
    }
    // ── UI ────────────────────────────────────────────────────────────────────
    // Called whenever the labels are (re)loaded
    private fun refreshViews() {
        // Captured locally so the delayed block uses this binding rather than re-reading the
        // field.
        val binding = mBinding
        binding.appCompatTextView.text = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "saveToLabel")
        binding.textView.text = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "createNewCollectionLabel")
        // The done button text waits 500 ms before it is set; its key follows the mode: move, copy
        // or save.
        runDelayed(500L) {
            binding.loadingButton.text = labelsViewModel.labelsRepository.getLabel(
                LabelScreen.APP_COLLECTIONS, when (collectionBundle.collectionMode) {
                    CollectionMode.MOVE_COLLECTION_ITEMS_MODE -> "moveButtonLabel"
                    CollectionMode.COPY_COLLECTION_ITEMS_MODE -> "copyButtonLabel"
                    else -> "saveButtonLabel"
                }
            )
        }
        // Closing reports DISMISS and clears the picked set, so a later sheet starts empty.
        binding.imageView.setOnClickListener {
            dismiss()
            bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
            SavedItemsStore.clearSavedItems()
        }

        binding.textView.setOnClickListener {
            showCreateCollectionSheet()
        }
        // Each mode turns the picked collection ids into addTo, for example a stored "c1,c2"
        // becomes ["c1", "c2"].
        binding.loadingButton.setOnClickListener {
            when (collectionBundle.collectionMode) {
                // Move removes each item from the bundle's current collection while adding it to
                // the picked ones; an empty string stands in when that collection has no id.
                CollectionMode.MOVE_COLLECTION_ITEMS_MODE -> {
                    val savedEntityIdsJoined: String = SavedItemsStore.getSavedEntityIdsJoined()
                    val savedCollectionsJoined: List<String> = savedEntityIdsJoined.split(",")
                    val commaSeparatedPairIds = collectionBundle.commaSeparatedPairIds
                    val additems: ArrayList<AddItems> = arrayListOf()
                    val commaSeparatedIds = collectionBundle.commaSeparatedIds?.split(",")
                    val subEntityId = collectionBundle.subEntityId


                    // Without pairs, one item is built per comma-separated id, trimmed, for
                    // example "a, b" gives "a" and "b", all sharing the bundle's entity type and
                    // subEntityId.
                    if (commaSeparatedPairIds == null) {
                        commaSeparatedIds?.forEach {
                            additems.add(
                                AddItems(
                                    addTo = savedCollectionsJoined,
                                    entityId = it.trim(),
                                    entityType = collectionBundle.artBaselType?.entityType ?: "",
                                    subEntityId = subEntityId,
                                    removeFrom = arrayListOf(collectionBundle.jCollection?.id ?: "")
                                )
                            )
                        }
                    } else {
                        // With pairs, each triple supplies its own type (first), id (second) and
                        // optional subEntityId (third).
                        commaSeparatedPairIds.forEach {
                            additems.add(
                                AddItems(
                                    addTo = savedCollectionsJoined,
                                    entityId = it.second.trim(),
                                    entityType = it.first.entityType,
                                    subEntityId = it.third?.trim(),
                                    removeFrom = arrayListOf(collectionBundle.jCollection?.id ?: "")
                                )
                            )
                        }
                    }
                    val request = SaveCollectionsRequest(
                        items = additems

                    )
                    // The reply is handled by the bottomSheetViewModel observer in setupViews.
                    bottomSheetViewModel.saveCollections(request)
                }

                // Copy builds the same items as move but without removeFrom, so the source
                // collection keeps them.
                CollectionMode.COPY_COLLECTION_ITEMS_MODE -> {
                    val savedEntityIdsJoined: String = SavedItemsStore.getSavedEntityIdsJoined()
                    val savedCollectionsJoined: List<String> = savedEntityIdsJoined.split(",")
                    val additems: ArrayList<AddItems> = arrayListOf()
                    val commaSeparatedPairIds = collectionBundle.commaSeparatedPairIds
                    val commaSeparatedIds = collectionBundle.commaSeparatedIds?.split(",")
                    val subEntityId = collectionBundle.subEntityId

                    if (commaSeparatedPairIds == null) {
                        commaSeparatedIds?.forEach {
                            additems.add(
                                AddItems(
                                    addTo = savedCollectionsJoined,
                                    entityId = it.trim(),
                                    entityType = collectionBundle.artBaselType?.entityType ?: "",
                                    subEntityId = subEntityId,
                                )
                            )
                        }
                    } else {
                        commaSeparatedPairIds.forEach {
                            additems.add(
                                AddItems(
                                    addTo = savedCollectionsJoined,
                                    entityId = it.second.trim(),
                                    entityType = it.first.entityType,
                                    subEntityId = it.third?.trim(),
                                )
                            )
                        }
                    }
                    val request = SaveCollectionsRequest(
                        items = additems
                    )
                    bottomSheetViewModel.saveCollections(request)


                }

                else -> {
                    // Any other mode sends a single item whose entityId is the whole
                    // comma-separated string, not split.
                    val entityId = collectionBundle.commaSeparatedIds.orEmpty()
                    val entityType = collectionBundle.artBaselType?.entityType.orEmpty()
                    val versionId = collectionBundle.subEntityId
                    val savedEntityIdsJoined = SavedItemsStore.getSavedEntityIdsJoined()
                    val savedCollectionsJoined: List<String> = savedEntityIdsJoined.split(",")
                    val savedCollectionName = SavedItemsStore.getSavedCollectionsJoined()
                    // QR CODE LOGIC
                    if (collectionBundle.collectionMode == CollectionMode.QR_CODE_SAVE_TO_POPUP_MODE) {
                        // The QR events reuse the bundle's ids as the artwork id and its show id
                        // as the QR id.
                        val artworkExtraInfo = collectionBundle.commaSeparatedIds.orEmpty()
                        val qrId = collectionBundle.showId.orEmpty()
                        // The save counts as "default collection" only when the sole picked
                        // collection is the one found or created from the QR name. Picked together
                        // with others, both events are sent. Any other choice counts as "other
                        // collection".
                        if (savedCollectionsJoined.contains(selectedCollectionId) && savedCollectionsJoined.size == 1) {
                            AnalyticsTracker2.trackArtworkEvent(
                                artworkId = artworkExtraInfo,
                                eventName = "artworkQRScan_addToDefaultCollection",
                                collectionName = collectionBundle.jCollection?.name.orEmpty(),
                                showId = qrId,
                                randomHexId = userSession.userId.orEmpty(),
                                timeStamp = DateUtils2.getIsoTimestamp(requireContext())
                            )
                        } else if (savedCollectionsJoined.contains(selectedCollectionId) && savedCollectionsJoined.size > 1) {
                            AnalyticsTracker2.trackArtworkEvent(
                                artworkId = artworkExtraInfo,
                                eventName = "artworkQRScan_addToDefaultCollection",
                                collectionName = collectionBundle.jCollection?.name.orEmpty(),
                                showId = qrId,
                                randomHexId = userSession.userId.orEmpty(),
                                timeStamp = DateUtils2.getIsoTimestamp(requireContext())
                            )
                            AnalyticsTracker2.trackArtworkEvent(
                                artworkId = artworkExtraInfo,
                                eventName = "artworkQRScan_addToOtherCollection",
                                collectionName = savedCollectionName,
                                showId = qrId,
                                randomHexId = userSession.userId.orEmpty(),
                                timeStamp = DateUtils2.getIsoTimestamp(requireContext())
                            )
                        } else {
                            AnalyticsTracker2.trackArtworkEvent(
                                artworkId = artworkExtraInfo,
                                eventName = "artworkQRScan_addToOtherCollection",
                                collectionName = savedCollectionName,
                                showId = qrId,
                                randomHexId = userSession.userId.orEmpty(),
                                timeStamp = DateUtils2.getIsoTimestamp(requireContext())
                            )
                        }

                    }
                    // The save request is sent after any analytics in both QR and plain save
                    // modes.
                    val request = SaveCollectionsRequest(
                        items = listOf(
                            AddItems(
                                addTo = savedCollectionsJoined,
                                entityId = entityId,
                                entityType = entityType,
                                subEntityId = versionId
                            )
                        )
                    )
                    bottomSheetViewModel.saveCollections(request)
                }
            }
        }
    }

    /**
     * Returns true when height is at most 1.7 times width, for example 1080 wide and 1800 tall
     * gives true, while 1920 tall gives false (1920 > 1836).
     */
    private fun isTallScreen(): Boolean {
        val metrics: DisplayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        return h <= w + 0.7 * w
    }

    companion object Factory {
        private const val EXTRA_COLLECTION_BUNDLE = "EXTRA_COLLECTION_BUNDLE"
        private const val EXTRA_DISABLE_CREATE_BUTTON = "EXTRA_DISABLE_CREATE_BUTTON"
        /**
         * The bundle is wrapped with Parceler; the flag defaults to false, which shows the create
         * text and loads the list straight away.
         */
        fun newInstance(collectionBundle: CollectionBundle, disableCreateButton: Boolean = false): CollectionPopupFragment {
            val fragment = CollectionPopupFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_COLLECTION_BUNDLE, Parcels.wrap(collectionBundle))
            args.putBoolean(EXTRA_DISABLE_CREATE_BUTTON, disableCreateButton)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set this before showing the sheet so that save, move, copy and close outcomes reach the
     * caller.
     */
    fun setBottomSheetCallback(bottomSheetCallback: CollectionActionListener) {
        this.bottomSheetCallback = bottomSheetCallback
    }
}
