/*
 * Shows a gallery show's catalog as a two-column staggered grid of artworks, with a long-press pin
 * menu to add an artwork to a collection or share it. The presenter built in createPresenter loads
 * the items and calls back into showArtworks, setLoading, refreshArtworks and showError.
 * FavoriteViewModel handles favorite toggles and the login check, and LabelsViewModel supplies all
 * UI text. galleryId and showId come from the factory arguments, are kept across recreation by
 * StateSaver, and are handed to the presenter in onViewCreated. Add-to-collection first sends
 * logged-out users to onboarding, and onActivityResult resumes the flow by request code.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.showcatalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryOverViewFragment
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.mch.artbasel.R
import app.widgets.AccountHelper
import adapters.ArtworkAdapter
import analytics.AnalyticsTracker2
import app.artworks2.ArtworkListFragment
import app.artworks2.OnlineCatalogView
import clicklistener.ItemClickListener
import app.decoration.GridSpacingDecoration
import app.di4.CatalogComponents
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.favorite.FavoriteViewModel
import app.favorites.FavoritesProvider
import app.showroom2.FilterCallback
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.intents.CollectionIntents
import app.di5.NetworkBuilder
import org.parceler.Parcels
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.resource.Resource
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import scroll.GridScrollListener
import app.collections.CollectionSnackbars
import tabs.RefreshableTab
import app.di.viewmodel.getViewModel
import app.fragments.BasePageFragment
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class GalleryShowCatalogFragment : BasePageFragment<OnlineCatalogView, ArtworkListFragment>(),
    OnlineCatalogView, RefreshableTab {

    companion object Factory {

        /**
         * A null galleryId or showId leaves its key out of the bundle, so onCreate's containsKey
         * checks keep the defaults (0 and null); showProgress is always written.
         */
        fun newInstance(
            galleryId: Long?,
            showId: String?,
            showProgress: Boolean
        ): GalleryShowCatalogFragment {
            val fragment = GalleryShowCatalogFragment()
            val arguments = Bundle()
            galleryId?.let { arguments.putLong("galleryId", it) }
            showId?.let { arguments.putString("showId", it) }
            arguments.putBoolean("showProgress", showProgress)
            fragment.arguments = arguments
            return fragment
        }
    }

    @State
    var galleryId: Long = 0

    @State
    var showId: String? = null

    @BindView(R.id.list)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ContentLoadingProgressBar

    /**
     * When false on the first view, the bar is hidden once and the flag flips to true, so later
     * view creations show the bar.
     */
    private var showProgress: Boolean = false
    private var adapter: ArtworkAdapter? = null
    /**
     * Set by onWholeViewReady. When non-null, the grid sits inside an outer scrolling view: the
     * load-more listener is skipped and nested scrolling is turned off.
     */
    private var containerView: View? = null
    /**
     * Row of the last favorite toggle; artworkObserver redraws only this row when the toggle
     * succeeds.
     */
    private var selectedPosition: Int = 0
    lateinit var mPinDialog: PinMenuDialog

    /**
     * Both view models are created on first access without synchronization, from the store
     * returned by ViewModelStoreHolder.from(this, this).
     */
    private val catalogViewModel: FavoriteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            FavoriteViewModel::class,
            null
        )
    }

    private val labelViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            LabelsViewModel::class,
            null
        )
    }

    private val itemListener: ItemClickListener = object : ItemClickListener {

        override fun onClick(view: View) {
            // Assumes each clicked item view is a direct child of the RecyclerView.
            val recyclerView = view.parent as RecyclerView
            val position = recyclerView.getChildAdapterPosition(view)
            val adapter = recyclerView.adapter as ArtworkAdapter
            val itemId = adapter.getItemId(position)
            // Rows whose id is not positive do nothing on click.
            if (itemId > 0) {
                val item = adapter.getItem<Any>(position)
                // The details intent is still started when the row has no artwork; it then carries
                // a null item.
                var artwork: Parcelable? = null
                if (item != null) {
                    val catalogItemInfo = adapter.getItem<CatalogItemInfo>(position)
                    if (catalogItemInfo?.artwork != null) {
                        artwork = Parcels.wrap(catalogItemInfo.artwork)
                    }
                }
                contextOf(this@GalleryShowCatalogFragment)?.let { context ->
                    val intent = CatalogDetailsOnlineIntent(
                        context,
                        ArtBaselType.ARTWORK,
                        itemId,
                        showId
                    )
                    intent.putItem(artwork)
                    startActivity(intent)
                }
            }
        }

        // A page change is treated as a favorite toggle. The position is stored first so
        // artworkObserver can redraw that row, and a missing artwork id is sent as 0.
        override fun onPageChanged(position: Int) {
            if (position >= 0) {
                val artwork = adapter?.getItem<CatalogItemInfo>(position)
                artwork?.let { artworkInfo ->
                    selectedPosition = position
                    catalogViewModel.toggleFavorite(CatalogTarget.ArtworkTarget(artworkInfo.artwork?.id ?: 0L))
                }
            }
        }
    }

    /**
     * Only SUCCESS causes a redraw; every other state is ignored.
     */
    private val artworkObserver: Observer<Resource<*>> = Observer { dataWrapper ->
        when (dataWrapper.state) {
            ResourceStatus.SUCCESS -> {
                adapter?.notifyItemChanged(selectedPosition)
            }
            else -> {
            }
        }
    }

    override fun getMvpView(): GalleryShowCatalogFragment = this

    /**
     * The component injects the favorites provider and a network client into the presenter. The
     * flag tells the presenter whether containerView was already set when the presenter was
     * created.
     */
    override fun createPresenter(): ArtworkListFragment {
        val component = CatalogComponents.builder()
            .setFavoritesProvider(FavoritesProvider.getInstance(context))
            .setClientDecorator(NetworkBuilder(contextOf(this)).build().buildClient())
            .build()
        val listPresenter = ArtworkListFragment(containerView != null)
        component.injectArtworkList(listPresenter)
        return listPresenter
    }

    override fun setLoading(loadingMore: Boolean) {
        adapter?.setLoading(loadingMore)
    }

    override fun refreshArtworks() {
        updateEmptyState()
    }

    /**
     * Replaces all items, then marks the page visible and reveals the container.
     */
    override fun showArtworks(items: List<CatalogItemInfo>) {
        adapter?.setItems(items)
        progressBar.hide()
        flagPageVisible()
        containerView?.show()
    }

    /**
     * Acts only on an adapter that exists and is empty. A null adapter gives null, which is not
     * equal to 0, so nothing happens.
     */
    private fun updateEmptyState() {
        if (adapter?.itemCount == 0) {
            showEmptyView()
            containerView?.hide()
        }
    }

    /**
     * The show catalog has nothing to show: the list stays hidden and the page reports itself
     * loaded without content, so the pager can leave it out.
     */
    private fun showEmptyView() {
        progressBar.hide()
        recyclerView.hide()
        flagPageFullyLoaded(true)
    }

    /**
     * Errors are not shown to the user: the bar is hidden, and the page is flagged empty only if
     * no items are loaded.
     */
    override fun showError(error: Throwable) {
        progressBar.hide()
        updateEmptyState()
    }

    override fun getAppName(): String = labelViewModel.labelsRepository.getLabel("showCatalogTabTitleLabel")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before the arguments are read. On recreation the saved bundle is read
        // instead of the arguments, and each value is copied only if its key is present, so absent
        // keys keep what StateSaver restored.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        setHasOptionsMenu(false)
        val args = savedInstanceState ?: arguments
        args?.let {
            if (args.containsKey("galleryId")) {
                galleryId = args.getLong("galleryId")
            }
            if (args.containsKey("showId")) {
                showId = args.getString("showId")
            }
            if (args.containsKey("showProgress")) {
                showProgress = args.getBoolean("showProgress")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_loading, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    public override fun onStart() {
        super.onStart()
        // The guard stops each onStart from adding another observer. Because the observer is bound
        // to viewLifecycleOwner, it is removed with the view. Each emission redraws the whole
        // list.
        if (!catalogViewModel.favorites.hasActiveObservers()) {
            catalogViewModel.loadFavorites().observe(viewLifecycleOwner, Observer {
                adapter?.notifyDataSetChanged()
                progressBar.hide()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPinMenu()
        setupRecycler()
        if (showProgress) {
            progressBar.show()
        } else {
            progressBar.hide()
            showProgress = true
        }
        // The presenter receives galleryId through its artworkId property.
        presenter.artworkId = galleryId
        if (!catalogViewModel.liveData.hasActiveObservers()) {
            catalogViewModel.liveData.observe(viewLifecycleOwner, artworkObserver)
        }
    }

    private fun setupRecycler() {
        adapter = ArtworkAdapter(itemListener)
        recyclerView.adapter = adapter
        // Two vertical columns.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // With no outer container, scrolling near the end asks the presenter to refreshList.
        // Otherwise the outer view owns scrolling.
        if (containerView == null) {
            recyclerView.addOnScrollListener(object : GridScrollListener(20) {
                override fun onLoadMore() {
                    presenter.refreshList()
                }
            })
        } else {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        }
        // The 8dp and 16dp dimensions are converted to pixels for vertical and horizontal spacing.
        val decorationVertical = context!!.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
        val decorationHorizontal = context!!.resources.getDimensionPixelOffset(R.dimen.margin_16dp)

        val decoration = GridSpacingDecoration(decorationVertical, decorationHorizontal)
        recyclerView.addItemDecoration(decoration)
        // Needs mPinDialog, which is why onViewCreated calls setupPinMenu before setupRecycler.
        mPinDialog.attachTo(recyclerView, adapter!!)
    }

    /**
     * Called with the enclosing view. It must come before createPresenter and setupRecycler for
     * them to see a non-null container.
     */
    override fun onWholeViewReady(wholeView: View) {
        containerView = wholeView
    }

    /**
     * Both pin labels come from the APP_GENERIC_MESSAGES screen. Each pin's action code is matched
     * again in onOptionSelected.
     */
    private fun setupPinMenu() {
        contextOf(this)?.let { context ->
            mPinDialog = PinMenuDialog(context)
            mPinDialog.setContentView(R.layout.layout_pin_menu)
            val pinAdd = mPinDialog.findViewById<View>(R.id.pin_add) as PinMenu
            pinAdd.pinName =
                labelViewModel.labelsRepository.getScreenLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuAddLabel")
            // 619: add to collection, 620: share
            pinAdd.pinAction = 619
            val pinShare = mPinDialog.findViewById<View>(R.id.pin_share) as PinMenu
            pinShare.pinName =
                labelViewModel.labelsRepository.getScreenLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuShareLabel")
            pinShare.pinAction = 620
            // Enabling notifies any parent that implements FilterCallback with true. Disabling
            // notifies the parent only when it is a GalleryOverViewFragment.
            mPinDialog.setCallback(object : PinDialogCallback {
                override fun onPinEnabled() {
                    val parent = parentFragment
                    if (parent is FilterCallback) {
                        parent.onFilterToggled(true)
                    }
                }

                override fun onPinDisabled() {
                    val parent = parentFragment
                    if (parent is GalleryOverViewFragment) {
                        parent.onFilterToggled(false)
                    }
                }
            })
            mPinDialog.setActionListener(object : PinMenuActionListener {
                override fun onOptionSelected(menu: PinMenu?) {
                    when (menu?.pinAction) {
                        619 -> {
                            addToCollection()
                        }
                        620 -> {
                            shareArtwork()
                        }
                    }
                }
                // Tracks the id of the pressed row. If the row has no artwork, the list holds one
                // null and joinToString produces the text "null".
                override fun onNoOptionSelected() {
                    val artwork = adapter?.getItem<CatalogItemInfo>(mPinDialog.selectedPosition.toInt())
                    val artworkId = mutableListOf(artwork?.artwork?.id).joinToString(",")
                    trackNoOptionSelected(artworkId)
                }
            })
        }
    }

    /**
     * The id list has one element, so id 42 yields "42". Both analytics events fire before the
     * login check, so they are also sent when the user is routed to onboarding.
     */
    private fun addToCollection() {
        val currentArtWork = adapter?.getItem<CatalogItemInfo>(mPinDialog.selectedPosition.toInt())
        val artworkId = mutableListOf(currentArtWork?.artwork?.id).joinToString(",")
        trackLongPressDuration(artworkId)
        AnalyticsTracker2.trackEventWithId(
            "artwork_id",
            artworkId,
            "artwork_addToCollection_longPress",
            "Long Press: Add To Collection Success"
        )
        if (catalogViewModel.isUserLoggedIn()) {
            val bundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = ArtBaselType.ARTWORK,
                commaSeparatedIds = artworkId
            )
            val intent = CollectionIntents.newTransparentIntent(context, bundle)
            // A RESULT_OK for request 111 shows the saved snackbar in onActivityResult.
            startActivityForResult(intent, 111)
        } else {
            openOnboarding()
        }
    }

    private fun shareArtwork() {
        val currentArtWork =
            adapter?.getItem<CatalogItemInfo>(mPinDialog.selectedPosition.toInt())
        // The share text is a fixed site prefix plus shareUrl. A null shareUrl is concatenated as
        // "null".
        val artworkShareUrl = currentArtWork?.artwork?.shareUrl
        val artworkId = currentArtWork?.artwork?.id
        // A null id becomes "null" here, so the duration is still tracked. The share event below
        // is skipped for a null id.
        trackLongPressDuration(artworkId.toString())
        artworkId?.let {
            AnalyticsTracker2.trackEventWithId(
                "artwork_id",
                artworkId.toString(),
                "artwork_share_longPress",
                "Long Press: Share"
            )
        }
        activity?.let {
            ShareCompat.IntentBuilder.from(it)
                .setText("https://www.fairsite.example" + artworkShareUrl)
                .setType("text/plain")
                .startChooser()
        }
    }

    /**
     * A pressStartTime of 0 means no long press is pending. Resetting it to 0 makes each press log
     * its duration at most once. For example, a press starting at 10000 ms and ending at 12500 ms
     * gives 2500 ms, which is 2 seconds because toSeconds truncates.
     */
    private fun trackLongPressDuration(elementId: String?) {
        if (mPinDialog.pressStartTime != 0L) {
            val longPressDurationInSec =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mPinDialog.pressStartTime)
            mPinDialog.pressStartTime = 0L
            elementId?.let {
                AnalyticsTracker2.trackLongPress(
                    "artwork_id",
                    elementId,
                    "artwork_longPress_duration",
                    longPressDurationInSec
                )
            }
        }

    }

    /**
     * The pending duration is logged first, then the no-option event for the same id.
     */
    private fun trackNoOptionSelected(elementId: String?) {
        trackLongPressDuration(elementId)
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
     * Request code 2 is handled in onActivityResult after onboarding.
     */
    private fun openOnboarding() {
        val intent = OnBoardingIntent(context)
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // After onboarding succeeds, the login is recorded and addToCollection runs again.
                // The long-press duration is not logged twice, because pressStartTime was already
                // reset to 0.
                2 -> {
                    AccountHelper.onLoggedIn(requireContext())
                    addToCollection()
                }
                111 -> {
                    // The snackbar uses a bundle in ITEM_SAVED_FOR_COLLECTION mode for an artwork,
                    // and is shown only if buildSnackbar returns one.
                    context?.let {
                        CollectionSnackbars.buildSnackbar(
                            it,
                            CollectionBundle.createBundleWithMode(
                                CollectionMode.ITEM_SAVED_FOR_COLLECTION,
                                ArtBaselType.ARTWORK
                            )
                        )?.show()
                    }
                }
            }
        }
    }
}
