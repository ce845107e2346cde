/*
 * Shows a horizontally paged set of artworks, a thumbnail strip for the current artwork's images
 * and a child ArtworkInfoFragment with its details. Arguments packed by newInstance are read back
 * in createPresenter and onViewCreated. After the showroom and labels load, artwork results arrive
 * through the ArtworkDetailView methods displayArtworks and setArtworks, which build the pager and
 * thumbnail adapters. Every later page change goes through ArtworkPageChangeListener, which
 * updates the theme colour, thumbnails, info fragment and presenter in that order. The host
 * activity must implement ArtworkDetailCallback, and an empty result or a 403 error replaces the
 * activity with a no-permission page.
 */
package com.garlator.artbasel.feature.ovr.artworkdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2
import app.artwork.ArtworkDetailCallback
import app.artwork.ArtworkImageAdapter
import app.artwork.ArtworkPagerAdapter
import app.artwork.ArtworkDetailView
import app.artwork.GalleryArtworkPresenter
import artworkinfo.ArtworkInfoFragment
import clicklistener.ItemClickListener
import app.binding.ArtworkDetailBinding2
import app.binding.OvrArtworkHeaderBinding2
import app.di4.CatalogComponents
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.favorites.FavoritesProvider
import app.showroom2.ShowroomFiltersView
import app.fragments.BaseLifecycleFragment
import app.widgets.AccountHelper
import app.widgets.ColorParser
import app.labels.LabelScreen
import app.search.ArtworkDetailListener
import app.intents.CollectionIntents
import app.di5.NetworkBuilder
import pager.ViewPagerPageChangeListener
import app.placedetails.FadePageTransformer
import app.placedetails.SpacingDecoration
import app.rooms.ZalreVexViewModel
import app.collections.CollectionSnackbars
import app.labels2.LabelsViewModel
import com.garlator.artbasel.intents.ArtworkFullScreenIntent
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArtworkDetailFragment : BaseLifecycleFragment<ArtworkDetailView, GalleryArtworkPresenter>(), ArtworkDetailView, ArtworkDetailListener {

    companion object {

        /**
         * Packs every argument into the Bundle under the keys read later by createPresenter and
         * onViewCreated; the offset calculator and the artwork go through Parceler wrapping, so
         * readers must unwrap them the same way.
         */
        fun newInstance(showId: String, eventId: Long, galleryName: GalleryAccount?, galleryId: Long, offsetCalculator: ArtworkOffsetCalculator, artworkId: Long, publicAfterEndedEvent: Boolean, artwork: JArtworkDetailed?, isAddToCollection: Boolean, collectionName: String?): ArtworkDetailFragment {
            val fragment = ArtworkDetailFragment()
            val args = Bundle()
            args.putLong("EXTRA_GALLERY_ID", galleryId)
            args.putLong("EXTRA_EVENT_ID", eventId)
            args.putString("EXTRA_SHOW_ID", showId)
            args.putLong("EXTRA_ARTWORK_ID", artworkId)
            args.putParcelable("EXTRA_OWNER_ACCOUNT", galleryName)
            args.putParcelable("EXTRA_OFFSET_DATA", org.parceler.Parcels.wrap(offsetCalculator))
            args.putBoolean("PUBLIC_AFTER_ENDED_EVENT", publicAfterEndedEvent)
            args.putParcelable("ARTWORK_DETAILS", org.parceler.Parcels.wrap(artwork))
            args.putBoolean("EXTRA_IS_ADD_TO_COLLECTION", isAddToCollection)
            args.putString("EXTRA_COLLECTION_NAME", collectionName)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Inflated in onViewCreated without a parent and handed to the host through
     * displayArtworksPager, so the pager and thumbnails sit outside this fragment's own view;
     * mBinding is the fragment's own root holding the progress bar.
     */
    private lateinit var binding: OvrArtworkHeaderBinding2
    private lateinit var mBinding: ArtworkDetailBinding2
    /**
     * Filled from arguments in createPresenter; a value of 0 is passed to the presenter as null,
     * meaning no gallery.
     */
    private var galleryId: Long = 0
    private var eventId: Long = 0
    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * ArtworkDetailCallback fails there with a ClassCastException.
     */
    private lateinit var mOVRArtworkCallback: ArtworkDetailCallback
    private var galleryAccount: GalleryAccount? = null
    private var collectionName: String? = null

    private val viewModel: LabelsViewModel by viewModel()
    private val showroomViewModel: ZalreVexViewModel by viewModel()

    private var pagerAdapter: ArtworkPagerAdapter? = null

    /**
     * Opens the media of a tapped pager item: a video goes to the media player, any other image to
     * the full-screen viewer with an analytics event; header items and empty positions are
     * ignored.
     */
    private val artworkActionListener = object : ItemClickListener {
        override fun onPositionSelected(positionSelected: Int) {
            val context = context
            if (context != null) {
                val artworkDetailed = getPagerAdapter().getItems()?.get(positionSelected)
                //if no item or header item at selected position return
                if (artworkDetailed == null || artworkDetailed.isHeader)
                    return
                // indexOfImage is the index last chosen in the thumbnail strip, so the full-screen
                // view opens the image the user selected rather than always the first one.
                val image = artworkDetailed.images[artworkDetailed.indexOfImage]
                if (image.isVideo) {
                    val intent = MediaPlayerIntent(context, artworkDetailed.id, image, true, false)
                    startActivity(intent)
                } else{
                    AnalyticsTracker2.trackOvrOpenImageFullscreen(artworkDetailed.id)
                    startActivity(ArtworkFullScreenIntent(context, artworkDetailed, eventId, image))
                }
            }
        }

        override fun onPageChanged(page: Int) {
            addToCollection()
        }
    }
    private var currentArtwork: JArtworkDetailed? = null
    private lateinit var mPageChangeListener: ViewPagerPageChangeListener
    /**
     * Compared with each new page position to tell forward from backward moves; for example moving
     * from 3 to 4 gives isSwipe true, from 4 to 2 gives false.
     */
    private var currentPosition = 1
    private var itemCount: Int? = null
    /**
     * Guards observeArtworkState so that the initial artwork load runs only once however often the
     * labels LiveData emits.
     */
    private var hasRefreshed = false
    private var addToCollection = false

    private fun setupPager(viewPager: ViewPager, items: List<JArtworkDetailed>) {
        itemCount = items.size
        val show = showroomViewModel.ovrRepository.currentShow()
        // Recommendations are shown only when the current show does not hide them (or there is no
        // show) and the list already holds every item; for example 20 of 20 items gives true, 10
        // of 20 gives false.
        val showRecommendations = (show == null || !show.hideRoomRecommendations) && items.size == presenter.getTotalItems()
        pagerAdapter = ArtworkPagerAdapter(context!!, viewPager, ArrayList(items), showRecommendations, eventId, artworkActionListener)
        viewPager.adapter = pagerAdapter

        // Converts 10dp to pixels for the gap between pages; at a density of 3 this gives 30px.
        viewPager.pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        viewPager.setPageTransformer(false, FadePageTransformer())
        // The start page is set before the page-change listener is attached, so no page-change
        // callback fires for it; the theme colour and thumbnails are therefore reported directly
        // on the next two lines.
        binding.viewPager.currentItem = presenter.getCurrentItemIndex()
        reportRoomType(viewPager.currentItem)
        updatePreviewImages(viewPager.currentItem)
        viewPager.addOnPageChangeListener(mPageChangeListener)
    }

    private fun setupPreviewList(recyclerView: RecyclerView) {
        // A thumbnail tap stores the chosen image index on the selected artwork, redraws the strip
        // to move the selection, then rebinds the large image and play icon of the page currently
        // shown in the pager.
        val adapter = ArtworkImageAdapter {
            getPreviewAdapter().selectedArtwork?.indexOfImage = it
            getPreviewAdapter().notifyDataSetChanged()
            val itemView = getPagerAdapter().findItemView(binding.viewPager.currentItem)
            val artworkImageBig = itemView.findViewById<ImageView>(R.id.artwork_image_big)
            val artworkIconBig = itemView.findViewById<ImageView>(R.id.play_icon)
            getPagerAdapter().bindMedia(getPreviewAdapter().selectedArtwork, artworkImageBig!!, artworkIconBig!!)
        }
        // Nested scrolling is switched off for the thumbnail strip.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.dp_12).toInt()))
        recyclerView.adapter = adapter
    }

    /**
     * Sends the room type of the artwork at the given pager position to the host as its theme
     * colour key; positions with no item send nothing.
     */
    private fun reportRoomType(currentPosPager: Int) {
        val artworkDetailed = getPagerAdapter().getItems()?.get(currentPosPager)
        if (artworkDetailed != null) {
            val key = artworkDetailed.roomType
            // A missing roomType is passed as an empty colour code rather than null.
            mOVRArtworkCallback.onThemeColorChanged(key ?: "")
        }
    }

    /**
     * Both getters cast the adapters installed by displayArtworks, so calling them before that
     * point fails on the cast.
     */
    private fun getPreviewAdapter(): ArtworkImageAdapter {
        return binding.recyclerView.adapter as ArtworkImageAdapter
    }

    private fun getPagerAdapter(): ArtworkPagerAdapter {
        return binding.viewPager.adapter as ArtworkPagerAdapter
    }

    private fun setupPageChangeListener() {
        mPageChangeListener = ArtworkPageChangeListener(binding.viewPager)
    }

    /**
     * Stamps the fragment's gallery id onto the artwork, then sets the inquiry button from its
     * flag, treating null as disabled.
     */
    private fun showArtworkDetails(artwork: JArtworkDetailed) {
        currentArtwork = artwork
        currentArtwork?.galleryId = galleryId

        mOVRArtworkCallback.setInquiryEnabled(artwork.inquiryEnabled ?: false)

        // The info fragment is created once under a fixed tag and afterwards only updated through
        // setArtwork; commitAllowingStateLoss lets the commit run even after state has been saved,
        // at the cost of the transaction not being restored.
        val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_ARTWORK_DETAILS")
        if (fragment == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.content,
                            ArtworkInfoFragment.newInstance(
                                    artwork,
                                    getOnlineShow(),
                                    viewModel.labelsRepository.getLabel("artworkCostDisclaimerLabel"),
                                    addToCollection,
                                    collectionName,
                            ), "FRAGMENT_ARTWORK_DETAILS")
                    .commitAllowingStateLoss()
        } else if (fragment is ArtworkInfoFragment) {
            fragment.setArtwork(artwork)
        }

        mOVRArtworkCallback.onArtworkViewed(artwork.id)
    }

    /**
     * Refills the thumbnail strip with the images of the artwork at the given page, with a fade,
     * and shows the strip only when that artwork has more than one image.
     */
    private fun updatePreviewImages(currentPosPager: Int) {
        val artworkDetailed = getPagerAdapter().getItems()?.get(currentPosPager)
        if (artworkDetailed != null) {
            val adapter = getPreviewAdapter()
            TransitionManager.beginDelayedTransition(binding.recyclerView, Fade())
            adapter.setItems(artworkDetailed!!.images)
            adapter.selectedArtwork = artworkDetailed
            if (artworkDetailed!!.images.size > 1) {
                binding.recyclerView.show()
            } else {
                binding.recyclerView.hide()
            }
        }
    }

    /**
     * Each page change with an artwork updates, in this order, the position tracking, theme
     * colour, thumbnails and info fragment; the presenter hears of the selection only while the
     * adapter is not looping.
     */
    private inner class ArtworkPageChangeListener(pager: ViewPager) : ViewPagerPageChangeListener(pager) {
        override fun onPageChanged(position: Int, artwork: JArtworkDetailed?) {
            if (artwork != null) {
                val isSwipe = currentPosition < position
                currentPosition = position
                reportRoomType(position)
                updatePreviewImages(position)
                showArtworkDetails(artwork)

                if (!getPagerAdapter().isLooping()) presenter.selectArtwork(position, isSwipe, artwork)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ArtworkDetailBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with the fragment's own inflater and no parent, because the host places this
        // view itself.
        binding = OvrArtworkHeaderBinding2.inflate(layoutInflater)
        mOVRArtworkCallback.displayArtworksPager(binding.root)
        setupPageChangeListener()
        // Inquiry stays disabled until showArtworkDetails reports the flag of an actual artwork.
        mOVRArtworkCallback.setInquiryEnabled(false)
        val artwork = org.parceler.Parcels.unwrap<JArtworkDetailed>(argumentsOf(this).getParcelable("ARTWORK_DETAILS"))
        val publicAfterEndedEvent = argumentsOf(this).getBoolean("PUBLIC_AFTER_ENDED_EVENT")
        addToCollection = argumentsOf(this).getBoolean("EXTRA_IS_ADD_TO_COLLECTION")
        collectionName = argumentsOf(this).getString("EXTRA_COLLECTION_NAME")

        // For a show made public after its event ended, only the single artwork from the arguments
        // is shown, and the gallery details are loaded for the first of its account ids, or null
        // when it has none.
        if (publicAfterEndedEvent) {
            showProgress(false)
            val artworks = ArrayList<JArtworkDetailed>()
            artworks.add(artwork)
            val accountIds = artworks[0].accountIds
            presenter.loadGalleryDetails(artworks, accountIds?.get(0))
        } else {
            // Otherwise each emission of the showroom loading state calls observeArtworkState,
            // which starts the artwork load.
            showroomViewModel.loading.observe(viewLifecycleOwner) { resource -> observeArtworkState() }
        }

        // The showroom is fetched in both branches, since getOnlineShow and setupPager read the
        // current show from the same repository.
        showroomViewModel.fetchShowroom(argumentsOf(this).getString("EXTRA_SHOW_ID"))
    }

    private fun observeArtworkState() {
        // The initial artworks are requested only on the first labels emission following
        // loadLabels, so the labels repository has been asked for these screens before the info
        // fragment reads its cost disclaimer label.
        viewModel.liveData.observe(viewLifecycleOwner) { resource ->
            when{
                !hasRefreshed -> { hasRefreshed = true; presenter.loadInitialArtworks() }
            }
        }
        viewModel.loadLabels(
                LabelScreen.APPS_ONLINE_SHOWROOMS,
                LabelScreen.ARTWORK_CONTACT_FORM
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mOVRArtworkCallback = context as ArtworkDetailCallback
    }

    override fun getMvpView(): ArtworkDetailFragment {
        return this
    }

    /**
     * Reads the gallery, event, owner account and offset arguments into fields that the click
     * handler and showArtworkDetails use later; the offset calculator is required and a missing
     * one throws at the !!.
     */
    override fun createPresenter(): GalleryArtworkPresenter {
        galleryId = argumentsOf(this).getLong("EXTRA_GALLERY_ID")
        eventId = argumentsOf(this).getLong("EXTRA_EVENT_ID")
        galleryAccount = argumentsOf(this).getParcelable("EXTRA_OWNER_ACCOUNT")
        val artworksOffset = org.parceler.Parcels.unwrap<ArtworkOffsetCalculator>(argumentsOf(this).getParcelable("EXTRA_OFFSET_DATA"))
        val presenter = GalleryArtworkPresenter(eventId, galleryAccount, if (galleryId == 0L) null else galleryId, artworksOffset!!, argumentsOf(this).getLong("EXTRA_ARTWORK_ID"))
        // The presenter receives the favourites provider and a network client built with
        // authentication and caching.
        CatalogComponents.builder()
                .setFavoritesProvider(FavoritesProvider.getInstance(contextOf(this)))
                .setClientDecorator(NetworkBuilder(contextOf(this)).withAuth().withCache().build().buildClient())
                .build()
                .injectGalleryArtworks(presenter)
        return presenter
    }

    /**
     * Called with the loaded artworks; it does nothing once the fragment is detached, because the
     * code below needs the activity and view.
     */
    override fun displayArtworks(
        items: List<JArtworkDetailed>) {

        if (!isAdded) return

        // An empty list replaces the whole activity with the no-permission page, with every
        // transition animation switched off.
        if (items.isEmpty()) {
            val intent = NoPermissionPageIntent.newPageIntent(requireActivity(), NoPermissionFragment.PageType.ARTWORK_ROOM)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            requireActivity().startActivity(intent)
            requireActivity().overridePendingTransition(0, 0)
            requireActivity().finish()
            return
        }

        // The thumbnail list must be set up before the pager, because setupPager already calls
        // updatePreviewImages, which reads the thumbnail adapter.
        setupPreviewList(binding.recyclerView)
        setupPager(binding.viewPager, items)
        reportRoomType(binding.viewPager.currentItem)

        if (items.isNotEmpty()) showArtworkDetails(items[binding.viewPager.currentItem])
        // The header view is handed to the host again now that the pager has been filled.
        mOVRArtworkCallback.displayArtworksPager(binding.root)
    }

    /**
     * Reloads the pager from the presenter's list: the adapter is detached while its items change
     * so the ViewPager reads the new count when it is reattached.
     */
    override fun setArtworks(items: List<JArtworkDetailed>) {
        val adapter = getPagerAdapter()
        binding.viewPager.adapter = null
        adapter.setItems(presenter.getArtworkList(), presenter.getTotalItems(), false)
        binding.viewPager.adapter = pagerAdapter
        // The ?: 0 covers only a null item list; otherwise the position is the index of the
        // presenter's selected artwork.
        val position = adapter.getItems()?.indexOf(presenter.selectedArtwork) ?: 0
        // The transformer and all listeners are removed while jumping to the selected position, so
        // the jump neither animates nor triggers ArtworkPageChangeListener; both are restored
        // afterwards.
        binding.viewPager.setPageTransformer(false, null)
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.setCurrentItem(position, false)
        binding.viewPager.addOnPageChangeListener(mPageChangeListener)
        binding.viewPager.setPageTransformer(false, FadePageTransformer())
        binding.viewPager.show()
    }

    override fun showProgress(show: Boolean) {
        // viewed as View so the show/hide extensions are used instead of the progress bar's own methods
        when{
            show -> (mBinding.progressBar as View).show()
            else -> (mBinding.progressBar as View).hide()
        }
    }

    override fun getShowroomFiltersView(): ShowroomFiltersView? {
        return null
    }
    override fun getOnlineShow(): JOnlineShow?{
        return showroomViewModel.ovrRepository.currentShow()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_ovr_artwork_detail
    }

    override fun getScreenName(): String? {
        return mOVRArtworkCallback.getShareUrl()
    }

    /**
     * Only an HTTP 403 is handled, by replacing the activity with the no-permission page; other
     * errors are not acted on here.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            if (e.code() == 403) {
                val intent = NoPermissionPageIntent.newPageIntent(requireActivity(), NoPermissionFragment.PageType.ARTWORK_ROOM)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                requireActivity().startActivity(intent)
                requireActivity().overridePendingTransition(0, 0)
                requireActivity().finish()
            }
        }
    }

    /**
     * Request code 103 comes from startOnBoarding: a successful onboarding is recorded and the add
     * to collection is retried. Code 111 comes from addToCollection and confirms the save with a
     * snackbar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            AccountHelper.setOnboardingShown(requireContext())
            addToCollection()
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            contextOf(this)?.let {
                CollectionSnackbars.showSnackbar(it, CollectionBundle(null,
                        CollectionMode.ITEM_SAVED_FOR_COLLECTION,
                        ArtBaselType.ARTWORK
                ))
            }
        }
    }

    private fun startOnBoarding() {
        startActivityForResult(OnBoardingIntent(context), 103)
    }

    /**
     * A logged-in user gets the transparent save-to-collection popup for the current artwork's id;
     * anyone else is sent through onboarding first, and onActivityResult resumes the save when it
     * succeeds.
     */
    private fun addToCollection(){
        val isAuth = viewModel.isUserLoggedIn()
        if(isAuth) {
            val idsForSaveToCollection = listOf(currentArtwork?.id.toString()).joinToString(separator = ",")
            val intent = CollectionIntents.newTransparentIntent(
                context, CollectionBundle(null,
                    CollectionMode.SAVE_TO_POPUP_MODE,
                    ArtBaselType.ARTWORK,
                    commaSeparatedIds = idsForSaveToCollection
                )
            )

            startActivityForResult(intent, 111)
        }else{
            startOnBoarding()
        }
    }

    /**
     * Returns the artwork last passed to showArtworkDetails, or null before the first one is
     * shown.
     */
    fun getCurrentArtwork() = currentArtwork
}
