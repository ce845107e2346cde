/*
 * Shows the details of one artwork in a catalog screen. A presenter built in createPresenter fills
 * the screen through the ArtworkDetailsView callbacks, and each callback writes into views of the
 * binding that onCreateView inflates. Anything that reads the binding therefore has to run after
 * onCreateView. Once its view exists, the fragment registers with the default EventBus and stays
 * registered until onDestroy, retinting the share and collection menu icons on each
 * MenuRefreshEvent. Taps on images, booths, artists and gallery names open other screens through
 * intents, passing along the show id from getShowId.
 */
package artwork.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import localization.AccessibilityStrings
import app.binding.ArtworkDetailsOnlineBinding
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.di.viewmodel.getViewModel
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import app.widgets.AndroidUtils
import app.widgets.FontHelper
import artwork.recommendations.ArtworkRecommendationsFragment
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailsFragment
import com.garlator.artbasel.feature.onlinecatalog.details.artist.ArtistLinkViewHolder
import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkSpaceView
import com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity
import com.garlator.artbasel.intents.ArtworkFullScreenIntent
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.FloorMapIntent
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity
import com.mch.artbasel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the catalog details fragment and the view its presenter drives, so getMvpView hands
 * back the fragment itself.
 */
class ArtworkDetailFragment :
    CatalogDetailsFragment<ArtworkDetailsView, ArtworkDetailsPresenter>(),
    ArtworkDetailsView {

    /**
     * Lateinit and assigned only in onCreateView, so isContentLoaded or any callback reached
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ArtworkDetailsOnlineBinding

    /**
     * Null when the attached context does not implement MenuCallbacks, in which case tintMenuIcon
     * falls back to white.
     */
    private var hostActivity: MenuCallbacks? = null

    private var eventId: Long = 0L
    /**
     * Set by showArtwork from artwork.eventId > 0. When it is true, showGalleries and showArtists
     * show the container but add no links, so the flag only applies if showArtwork runs before
     * them.
     */
    private var hasEvent = false

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the first access must come from a single
     * thread; here that is showArtwork reading the cost disclaimer label.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel>(null, null, { ViewModelStoreHolder.create(this, this) }, LabelsViewModel::class, null)
    }

    override val isOvrMode: Boolean
        get() = activity is OVRArtworkDetailActivity

    /**
     * The double bang throws if details or its type is still null, so this may only be read after
     * details are loaded.
     */
    override val artBaselType: ArtBaselType
        get() = details?.type!!

    override fun getDisplayedArtwork(): JArtworkDetailed? {
        return artwork
    }

    override val layoutId: Int
        get() = R.layout.fragment_artwork_details_online

    override fun getMvpView(): ArtworkDetailFragment {
        return this
    }

    override fun createPresenter(): ArtworkDetailsPresenter {
        // The presenter receives the artwork details from obtainViewModel before it is returned to
        // the base class.
        return ArtworkDetailsPresenter().also { obtainViewModel().injectArtworkDetails(it) }
    }

    /**
     * True once any artist or gallery link has been added. When hasEvent is true no links are
     * added, so this stays false.
     */
    override val isContentLoaded: Boolean
        get() = mBinding.artworkArtistsGalleries.childCount > 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = if (context is MenuCallbacks) context else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = argumentsOf(this).getLong("arg_event_id")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // tintMenuIcon applies !! to the item's icon, so a null item or an item without an icon
        // throws here whenever the fragment has a context.
        tintMenuIcon(shareMenuItem)
        tintMenuIcon(collectionMenuItem)
        collectionMenuItem?.isVisible = true
        updateContentDescriptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return ArtworkDetailsOnlineBinding.inflate(inflater, container, false)
            .let {
                mBinding = it
                // Gives the base class's progressBar the bar from this layout.
                progressBar = mBinding.progressBar
                mBinding.root
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens here rather than when the view is destroyed, so onViewCreated
        // checks isRegistered; without that check, a recreated view would register twice and
        // EventBus throws on a duplicate registration.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuEvent(menuEvent: MenuRefreshEvent) {
        // Only shareMenuItem is checked, because the menu may not have been created yet when the
        // event arrives.
        if (shareMenuItem != null) {
            tintMenuIcon(shareMenuItem)
            tintMenuIcon(collectionMenuItem)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the screen again.
        AnalyticsTracker.trackArtworkDetailScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        hide(mBinding.emptyFrameView)
        // Posting delays bindPendingArtwork until a later pass of the main loop, after
        // onViewCreated has returned.
        view.post { bindPendingArtwork() }
    }

    private fun bindPendingArtwork() {
        if (artwork != null) {
            // artwork is an inherited property the compiler cannot smart-cast, hence the !! after
            // the null check.
            bindArtwork(artwork!!)
        }
    }

    private fun bindArtwork(artwork: JArtworkDetailed) {
        // The posted runnable can run after the view is gone; in that case nothing is bound.
        view ?: return
        mBinding.artworkArtist.text = artwork.artistName
        // With name "Untitled" and years "1999", the title reads "Untitled, 1999".
        mBinding.artworkName.text = AndroidUtils.joinNonEmpty(
            ", ", artwork.name, ArtworkFormatter.formatYears(artwork)
        )
        // Unlike showArtwork, this path also hides the gallery when the image list is empty.
        if (!isOvrMode && artwork.images.isNotEmpty()) {
            show(mBinding.artworkImages)
            mBinding.artworkImages.setImages(artwork.images)
        } else {
            hide(mBinding.artworkImages)
        }
        // contextOf can give null once the fragment is detached, which leaves the price text null.
        mBinding.artworkPrice.text = contextOf(this)?.let {
            ArtworkFormatter.formatPrice(it, artwork)
        }
    }

    override fun showArtwork(artwork: JArtworkDetailed) {
        val showId = getShowId()
        hasEvent = artwork.eventId > 0

        // Attachments are requested by the artwork id as text, for example "42".
        mBinding.artworkAttachments.loadAttachments("${artwork.id}")

        mBinding.artworkName.text = AndroidUtils.joinNonEmpty(
            ", ", artwork.name, ArtworkFormatter.formatYears(artwork)
        )
        mBinding.artworkInfo.text = contextOf(this)?.let {
            ArtworkFormatter.formatDetails(
                it, artwork
            )
        }

        mBinding.artworkDescription.setHtmlText(artwork.description.orEmpty())

        mBinding.artworkArtist.text = artwork.artistName;
        mBinding.artworkExhibitionTitle.text = artwork.eventTitle
        // Falls back to the galleries' names joined with ", ", for example "A, B", when
        // galleryName is null; if both are null, the text is null.
        mBinding.artworkGalleryName.text = artwork.galleryName
            ?: artwork.galleries?.joinToString(", ") { "${it.name}" }

        val catalogIntent = activity?.intent?.let { CatalogDetailsOnlineIntent(it) }
        // The gallery name is clickable only when the hosting intent says it came from
        // CollectionDetailActivity.
        if (catalogIntent?.from == CollectionDetailActivity::class.java.simpleName) {
            mBinding.artworkGalleryName.setOnClickListener { onGalleryClick(artwork, this, showId, it) }
        }

        if (!isOvrMode) {
            show(mBinding.artworkImages)
            mBinding.artworkImages.setImages(artwork.images)
            // imageIndex points into artwork.images. Video entries open the media player, and
            // every other entry opens the full-screen viewer with the artwork's event id.
            mBinding.artworkImages.setOnItemListener { imageIndex ->
                contextOf(this)?.let {
                    if (artwork.images[imageIndex].isVideo) {
                        startActivity(
                            MediaPlayerIntent(
                                packageContext = it,
                                artworkId = artwork.id,
                                image = artwork.images[imageIndex],
                                isFromOVR = false,
                                isFromSpecialSector = false,
                            )
                        )
                    } else {
                        startActivity(
                            ArtworkFullScreenIntent(
                                it, artwork, artwork.eventId, artwork.images[imageIndex]
                            )
                        )
                    }
                }
            }
        } else {
            hide(mBinding.artworkImages)
        }

        // The booth view gets the show's full name only when the artwork's space has an mShow.
        if (artwork.space?.mShow != null) {
            mBinding.artworkBooths.setShow(artwork.showFullName)
        }

        mBinding.artworkPrice.text = contextOf(this)?.let {
            ArtworkFormatter.formatPrice(it, artwork)
        }
        val costDisclaimerText = viewModel.labelsRepository.getLabel("artworkCostDisclaimerLabel")
        // The disclaimer is hidden if the label is empty, the work is sold, or neither price is
        // above zero. With priceInUsd 1200.0 on an unsold work, it shows; with both prices at 0.0,
        // it is hidden. NaN prices also count as not above zero.
        if (costDisclaimerText.isEmpty() || artwork.isSold || (!(artwork.priceInSecondCurrency > 0.0) && !(artwork.priceInUsd > 0.0))) {
            hide(mBinding.costDisclaimerTv)
        } else {
            mBinding.costDisclaimerTv.setText(costDisclaimerText)
            show(mBinding.costDisclaimerTv)
        }
        // A null publicAfterEndedEvent counts as not true, so recommendations are shown.
        if (artwork.publicAfterEndedEvent != true) {
            showRecommendations(artwork)
        }
    }

    private fun showRecommendations(artwork: JArtworkDetailed) {
        show(mBinding.artworkSuggestionsContent)
        // An existing child is found by tag and updated, so a reload never stacks a second
        // suggestions fragment.
        val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_ARTWORK_RECOMMENDATIONS_DETAIL")
        if (fragment == null) {
            // commitAllowingStateLoss lets this commit after the state has been saved without
            // throwing, at the cost of the transaction possibly being lost on restore.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.artworkSuggestionsContent,
                    ArtworkRecommendationsFragment.newInstance(artwork, false),
                    "FRAGMENT_ARTWORK_RECOMMENDATIONS_DETAIL"
                )
                .commitAllowingStateLoss()
        } else {
            (fragment as? ArtworkRecommendationsFragment)?.setArtwork(artwork)
        }
    }

    private fun onGalleryClick(artwork: JArtworkDetailed, fragment: ArtworkDetailFragment, showId: String?, view: View) {
        // A galleryId of zero or less makes the tap do nothing.
        if (artwork.galleryId > 0) {
            startActivity(
                CatalogDetailsOnlineIntent(
                    context = fragment.requireContext(),
                    type = ArtBaselType.GALLERY,
                    id = artwork.galleryId,
                    showId = showId,
                )
            )
        }
    }

    override fun showSector(sector: JSector) {
        val spaceView = mBinding.artworkBooths
        // Unlike showSpace, this also makes the booth view visible.
        spaceView.setShowAndSector(sector)
        show(spaceView)
    }

    override fun showSpace(space: JSpace) {
        mBinding.artworkBooths.apply {
            setSpace(space)
            setOnClickListener { onSpaceClick(space) }
        }
    }

    /**
     * As an extension, context and itemId resolve against the space view. The booth label falls
     * back from boothName to booth.name.
     */
    private fun ArtworkSpaceView.onSpaceClick(space: JSpace) {
        startActivity(
            FloorMapIntent(
                context,
                ArtBaselType.ARTWORK,
                itemId,
                space.boothName ?: space.booth?.name
            )
        )
    }

    override fun showGalleries(galleries: List<JGalleryCompact>) {
        mBinding.artworkArtistsGalleries.apply {
            // Only this method clears the container. If galleries are shown first and artists
            // after, both sets remain; the reverse order wipes the artists.
            removeAllViews()
            show(this)
            // Because apply is inline, this return leaves showGalleries itself.
            if (hasEvent) return
            for (gallery in galleries) {
                addView(createGalleryLink(gallery))
            }
        }
    }

    override fun showArtists(artists: List<JArtistCompact>) {
        mBinding.artworkArtistsGalleries.apply {
            show(this)
            if (hasEvent) return
            for (artist in artists) {
                addView(createArtistLink(artist))
            }
        }
    }

    private fun createArtistLink(artist: JArtistCompact): View {
        // The cast throws ClassCastException if create returns another holder type; run yields
        // itemView, which becomes the link.
        return ArtistLinkViewHolder.create(mBinding.artworkArtistsGalleries).let {
            (it as ArtistLinkViewHolder).run {
                bind(artist)
                itemView.apply {
                    setOnClickListener { onArtistClick(artist, this@ArtworkDetailFragment, it) }
                }
            }
        }
    }

    private fun onArtistClick(artist: JArtistCompact, fragment: ArtworkDetailFragment, it: View) {
        startActivity(
            CatalogDetailsOnlineIntent(
                context = it.context,
                type = ArtBaselType.ARTIST,
                id = artist.id,
                showId = fragment.getShowId()
            )
        )
    }

    /**
     * Each gallery becomes an arrow-styled text button labelled with the gallery's name.
     */
    private fun createGalleryLink(gallery: JGalleryCompact): View {
        return FontHelper.createDefaultTextView(context, R.style.TextViewButton_Arrow).apply {
            text = gallery.name
            setOnClickListener { onGalleryLinkClick(this, gallery, this@ArtworkDetailFragment, it) }
        }
    }

    private fun onGalleryLinkClick(
        view: TextView,
        gallery: JGalleryCompact,
        fragment: ArtworkDetailFragment,
        it: View
    ) {
        // Opens the gallery's detail screen with the same show id as this artwork.
        startActivity(
            CatalogDetailsOnlineIntent(
                context = view.context,
                type = ArtBaselType.GALLERY,
                id = gallery.id,
                showId = fragment.getShowId(),
            )
        )
    }

    protected fun tintMenuIcon(menuItem: MenuItem?) {
        // A detached fragment leaves the icon untouched.
        context ?: return

        val drawable = DrawableCompat.wrap(menuItem?.icon!!)

        // -1 is opaque white, used when the host supplies no colour
        val color = hostActivity?.getToolbarTitleColor() ?: -1

        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // users of the same drawable resource.
        val tintDrawable = drawable.mutate()
        DrawableCompat.setTint(tintDrawable, color)
        menuItem?.icon = tintDrawable
    }

    private fun updateContentDescriptions() {
        // Screen readers get hint labels for the share and collection actions from the localized
        // accessibility strings.
        shareMenuItem?.let {
            MenuItemCompat.setContentDescription(
                it, AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver")
            )
        }
        collectionMenuItem?.let {
            MenuItemCompat.setContentDescription(
                it, AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver")
            )
        }
    }

}
