/*
 * Shows saved artworks in a two-column staggered grid, filling BaseCollectionFragment's hooks with
 * its adapter, spacing, layout manager and view model. A tap maps the tapped view to its artwork
 * and opens either a viewing-room detail screen or a catalog detail screen. Header text arrives
 * through updateHeader (saved count plus label) and applyHeader (list first, then title). Both
 * cast the adapter to ArtworksCollectionAdapter. Organise-mode changes reach the adapter only
 * while the fragment is visible.
 */
package app.artworks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.LoadingAdapter
import collectionlist.BaseCollectionFragment
import app.di.viewmodel.getViewModel
import app.decoration.GridSpacingDecoration
import app.ext.contextOf
import app.ext.getDimensionPixelSize
import app.labels.LabelScreen
import app.scope.ViewModelStoreHolder
import collection.ArtworkListProvider
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

open class ArtworksFragment :
    BaseCollectionFragment<JArtworkDetailed>() {

    /**
     * Resolved on first access.
     */
    override val listViewModel: ArtworkListProvider by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, ArtworkListProvider::class, null)
    }

    override fun getArtBaselType(): ArtBaselType {
        return ArtBaselType.ARTWORK
    }

    override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        // While not visible the call is dropped, so the header and loading state stay as they
        // were.
        if (isVisible) {
            (adapter as? ArtworksCollectionAdapter)?.setOrganiseMode(isOrganiseMode, isNotify)
        }
    }

    override fun createAdapter(): LoadingAdapter {
        // The header row is enabled and taps are routed to this fragment's onClick.
        return ArtworksCollectionAdapter(context, true, this, showPrices = true)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Without a context both spacings fall back to 0.
        val itemSpacingTop = contextOf(this)
            ?.getDimensionPixelSize(R.dimen.margin_8dp)
        val itemSpacingBottom = contextOf(this)
            ?.getDimensionPixelSize(R.dimen.margin_16dp)
        return GridSpacingDecoration(itemSpacingTop ?: 0, itemSpacingBottom ?: 0)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two spans match the adapter's half-screen image width.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onClick(view: View) {
        val position = mBinding.recyclerView.getChildAdapterPosition(view)
        val item = adapter?.getItem(position) as JArtworkDetailed?
        item?.let { item ->
            contextOf(this)?.let {
                val offsetCalculator = ArtworkOffsetCalculator(0,100)
                // A showId of 0 or less becomes an empty string for the catalog screen; the
                // viewing-room branch passes the raw number.
                val showId = if (item.showId > 0) item.showId.toString() else ""
                // A null showInRoom counts as false and takes the catalog branch;
                // publicAfterEndedEvent only flips the boolean passed to OVRArtworkDetailIntent.
                val intent = if (item.showInRoom == true) {
                    if (item.publicAfterEndedEvent == true) {
                        OVRArtworkDetailIntent(
                            it,
                            item.showId.toString(),
                            item.eventId,
                            item.galleryId,
                            item.id,
                            offsetCalculator,
                            true, item
                        )
                    } else {
                        OVRArtworkDetailIntent(
                            it,
                            item.showId.toString(),
                            item.eventId,
                            item.galleryId,
                            item.id,
                            offsetCalculator,
                            false, item
                        )
                    }
                }
                else {
                    // The calling activity's simple class name is passed, or null when detached.
                    CatalogDetailsOnlineIntent(
                        it,
                        ArtBaselType.ARTWORK,
                        item.id,
                        showId,
                        item.eventId,
                        activity?.javaClass?.simpleName
                    )
                }

                startActivity(intent)
            }
        }
    }



    override val collectionId: String
        get() = "artworkSubHeadingLabel"

    override fun updateHeader() {
        // For example, 5 saved items give "5 " followed by the selectedCountHeadingLabel text.
        val formattedNumber = SavedItemsStore.getSavedEntityCount().toString()
        val text = "$formattedNumber ${
            viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "selectedCountHeadingLabel")
        }"
        (adapter as ArtworksCollectionAdapter).setHeaderTitle(text)
    }



    override fun isPaginated(): Boolean {
        return true
    }

    /**
     * setArtworks runs first because it rebuilds items around headerItem; the title then lands on
     * that same item at position 0.
     */
    override fun applyHeader(list: ArrayList<Any>, headerTitle: String) {
        @Suppress("UNCHECKED_CAST")
        (adapter as ArtworksCollectionAdapter).setArtworks(list as MutableList<JArtworkDetailed>)
        (adapter as ArtworksCollectionAdapter).setHeaderTitle(headerTitle)
    }

}
