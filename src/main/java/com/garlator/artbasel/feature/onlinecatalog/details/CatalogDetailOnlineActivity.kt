/*
 * Hosts a catalogue detail fragment under a collapsing toolbar, and answers that fragment's host
 * callbacks. onCreate measures the bar heights, inflates the layout and requests labels. The first
 * labels result reads the intent, records the type and adds the fragment under a tag built from
 * that type. onPostCreate creates the toolbar delegate and picks either a collapsed toolbar or a
 * header image; onGalleryLoaded swaps in the detailed image and expands it. Showing or dismissing
 * the snackbar is passed to the fragment as a connectivity change.
 */
package com.garlator.artbasel.feature.onlinecatalog.details

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import app.artwork.ArtworkDetailCallback
import app.base.ui.BaseActivity
import connectivity.ConnectivityCallback
import app.binding.CollapsingToolbarActivityBinding
import app.ext.addFragmentIfAbsent
import app.ext.fragmentManagerOf
import app.ext.nullIfEmpty
import showroom.filter.events.FilterActionRelay
import app.main.DetailsHost
import app.labels.LabelScreen
import app.ui.common.GalleryDetailListener
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.labels2.LabelsViewModel

class CatalogDetailOnlineActivity :
    BaseActivity(),
    GalleryDetailListener,
    DetailsHost,
    ShowroomFiltersContract,
    ArtworkDetailCallback
{
    private val labelsViewModel: LabelsViewModel by viewModel()
    private val filtersDelegate = ShowroomFiltersDelegate(
        fragmentManagerOf(),
        lifecycle
    )
    private var type: ArtBaselType? = null
    // The tag depends on type, which stays null until the labels observer sets it. Until then the
    // tag reads "fragment_null_details", so findFragmentByTag finds nothing and notifyConnectivity
    // does nothing.
    private val fragmentTag: String
        get() = "fragment_${type}_details"
    // Guards against repeated labels emissions, such as the reload in notifyConnectivity,
    // re-reading the intent or adding the fragment a second time.
    private var isInitialized = false
    lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    private var statusBarHeight = 0
    private var actionBarHeight = 0
    lateinit var binding: CollapsingToolbarActivityBinding

    override fun shouldUseToolbar() = true

    override fun getLabel(key: String): String? = labelsViewModel.labelsRepository.getLabel(key)

    // Acts only when the tagged fragment implements ConnectivityCallback. Labels are reloaded only
    // on reconnect, and before the fragment is told, so reconnecting may update the label state.
    private fun notifyConnectivity(connected: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is ConnectivityCallback) {
            if (connected) {
                labelsViewModel.loadLabels(LabelScreen.APPS_ARTWORKS, LabelScreen.ARTWORK_UPLOADER)
            }
            fragment.onConnectivityChanged(connected)
        }
    }

    override fun getSnackbarAnchorView(): FrameLayout = binding.content

    override fun setFilterSelected(filterFor: ShowroomFiltersDelegate.FilterFor, isFiltersShown: Boolean) {
        // do nothing
    }

    override fun getFiltersDelegate(): ShowroomFiltersDelegate = filtersDelegate

    // The artwork detail's suggestions ask their host for the show; the catalogue has no room
    // pager, colour or event of its own.
    override fun getShowId(): String = CatalogDetailsOnlineIntent(intent).showId.orEmpty()

    override fun getEvent(): JEvent? = null

    override fun getShareUrl(): String = ""

    override fun onArtworkViewed(artworkId: Long) {}

    override fun onThemeColorChanged(hexColorCode: String) {}

    override fun setInquiryEnabled(inquiryEnabled: Boolean) {}

    override fun displayArtworksPager(viewShowroom: View) {}

    override fun getFiltersView(): FilterActionRelay {
        return filtersDelegate.filterRepository
    }

    // Dismissing the snackbar counts as being back online.
    override fun dismissSnackbar() {
        super.dismissSnackbar()
        notifyConnectivity(true)
    }

    // Showing the snackbar counts as being offline.
    override fun showSnackbar() {
        super.showSnackbar()
        notifyConnectivity(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        // Converts the theme's action bar size from a complex dimension to pixels using the
        // display metrics; applyProfileImage uses the stored value.
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics())
        this.actionBarHeight = actionBarHeight

        val statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height)
        this.statusBarHeight = statusBarHeight

        super.onCreate(savedInstanceState)
        val binding = CollapsingToolbarActivityBinding.inflate(getLayoutInflater())
        this.binding = binding
        setContentView(binding.root)
        // Nothing else happens until this request delivers, because fragment creation waits in the
        // observer below.
        labelsViewModel.loadLabels(
            LabelScreen.APPS_ARTWORKS, LabelScreen.APPS_GALLERY_DETAILS,
            LabelScreen.APP_GENERIC_MESSAGES, LabelScreen.ARTWORK_UPLOADER
        )
        labelsViewModel.liveData.observe(this) {
            if (!isInitialized) {
                isInitialized = true

                val intent = CatalogDetailsOnlineIntent(getIntent())
                type = intent.type
                setTitle("")
                // Don't add on orientation change, fragment will be recreated by system.
                if (savedInstanceState == null) {
                    // The factory lambda runs only when no fragment with this tag is already
                    // present. A missing intent type falls back to INVALID for the fragment, while
                    // the field type stays null.
                    fragmentManagerOf().addFragmentIfAbsent(
                        R.id.content,
                        fragmentTag
                    ) {
                        CatalogDetailsFragment.FACTORY.create(
                            intent.type ?: ArtBaselType.INVALID,
                            intent.id,
                            intent.showId,
                            intent.eventId,
                            intent.getItem()
                        )
                    }
                }
            }
        }

    }

    // Replaces the header with the detailed gallery's image, or with the placeholder when its URL
    // is null, then expands the toolbar.
    override fun onGalleryLoaded(gallery: JGalleryDetailed) {
        applyProfileImage(gallery.profileImageUrl)
        collapsingToolbarDelegate.setExpanded(true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Created here rather than in onCreate. onGalleryLoaded must not run before this
        // point, or the lateinit access throws.
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, toolbarHelper)
        // type is set only by the labels observer, so this branch is taken only if labels were
        // delivered before onPostCreate; otherwise the else branch collapses the toolbar.
        if (type === ArtBaselType.GALLERY) {
            val i = CatalogDetailsOnlineIntent(getIntent())
            // Restores the compact gallery parcelled into the intent's item; the result may be
            // null, hence the safe calls below.
            val gallery = Parcels.unwrap<JGalleryCompact>(i.getItem())

            // nullIfEmpty maps an empty value to null, and the blank check below also catches
            // whitespace-only URLs.
            val profileImageUrl = gallery?.mProfileImageUrl.nullIfEmpty()?.toString()
            if (profileImageUrl.isNullOrBlank()) {
                toolbarHelper?.setCollapsedMode(true)
            } else {
                applyProfileImage(profileImageUrl)
            }
        } else {
            toolbarHelper?.setCollapsedMode(true)
        }
    }

    private fun applyProfileImage(profileImageUrl: String?) {
        // For example, a 24 px status bar and a 56 px action bar give a collapsed image height of
        // 80 px and a vertical offset of -56 px.
        val collapsedImageHeight = statusBarHeight + actionBarHeight
        val verticalOffset = -actionBarHeight
        // With a URL the image is loaded with the placeholder as a fallback. With a null URL the
        // placeholder resource is shown directly, using the same offset and height.
        profileImageUrl?.let { url ->
            toolbarHelper?.showImageUrl(
                url, verticalOffset, collapsedImageHeight, true,
                R.drawable.placeholder_images
            )
        } ?: toolbarHelper?.showImageResource(
            R.drawable.placeholder_images,
            verticalOffset,
            collapsedImageHeight,
            true,
            R.drawable.placeholder_images
        )
    }
}
