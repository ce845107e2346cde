/*
 * Supplies the gallery-specific parts of BaseCollectionFragment: a non-paginated
 * GalleryListProvider, a GalleryCollectionAdapter with its header enabled, and a two-column grid.
 * Header text comes from two routes. updateHeader builds it from the SavedItemsStore count and a
 * label, while applyHeader receives it with the list. Tapping a grid cell opens the catalog
 * details screen for that gallery, with the item itself parcelled into the intent.
 */
package collections.gallery

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LoadingAdapter
import app.decoration.GridSpacingDecoration
import app.ext.contextOf
import app.ext.getDimensionPixelSize
import collection.GalleryListProvider
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryCompact
import com.mch.artbasel.R
import collectionlist.BaseCollectionFragment
import app.labels.LabelScreen
import online.braterio.teaser.SavedItemsStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

open class GalleryCollectionFragment : BaseCollectionFragment<JGalleryCompact>() {

    override val listViewModel by viewModel<GalleryListProvider>()
    override fun getArtBaselType(): ArtBaselType = ArtBaselType.GALLERY
    override fun isPaginated(): Boolean = false

    override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        // Hidden fragments skip the header update; the cast relies on createAdapter having built a
        // GalleryCollectionAdapter.
        if (this.isVisible) (adapter as GalleryCollectionAdapter).updateHeader(
            isOrganiseMode,
            isNotify
        )
    }

    override fun createAdapter(): LoadingAdapter {
        // The fragment passes itself as the click listener, and the header row is always enabled
        // here.
        return GalleryCollectionAdapter(context, true, this)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Spacing falls back to 0 pixels when no context is available.
        return GridSpacingDecoration(
            contextOf()?.getDimensionPixelSize(R.dimen.margin_8dp) ?: 0,
            contextOf()?.getDimensionPixelSize(R.dimen.margin_16dp) ?: 0,
            false
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 2 columns, the header at position 0 (view type 2) takes 2 spans and
                    // each gallery cell takes 1; a null adapter also yields 1.
                    val viewType = adapter?.getItemViewType(position)
                    // view types 2 and 1 take the full row
                    return if (viewType == 2 || viewType == 1) 2 else 1
                }
            }
        }
    }

    override fun onClick(view: View) {
        // The header placeholder is stored in the adapter's items, so this position indexes the
        // item list directly.
        val itemPosition = mBinding.recyclerView.getChildAdapterPosition(view)
        val item = adapter?.getItem<JGalleryCompact>(itemPosition)

        // Without a context nothing opens.
        contextOf()?.let { context ->
            val intent = CatalogDetailsOnlineIntent(
                context,
                ArtBaselType.GALLERY,
                (item?.mId ?: 0L),
                null,
                0L,
                from = (activity?.javaClass?.simpleName)
            )
            // A null item still opens the screen, with id 0.
            intent.putItem(Parcels.wrap(item))
            startActivity(intent)
        }
    }

    override val collectionId: String
        get() = "totalGalleriesLabel"

    /**
     * For example, 3 saved entities give "3 " followed by the selected-count label.
     */
    override fun updateHeader() {
        val headerTitle =
            "${SavedItemsStore.instance.getSavedEntityCount()} ${
                viewModel.labelsRepository.getLabel(
                    LabelScreen.APP_COLLECTIONS, "selectedCountHeadingLabel"
                )
            }"
        (adapter as GalleryCollectionAdapter).setHeaderTitle(headerTitle)
    }

    override fun applyHeader(list: ArrayList<Any>, headerTitle: String) {
        // Every element is assumed to be a JGalleryCompact. The list is set first, then the title,
        // so the header row at position 0 is rebound with the new text.
        @Suppress("UNCHECKED_CAST")
        (adapter as GalleryCollectionAdapter).setItems(list = list as List<JGalleryCompact>)
        (adapter as GalleryCollectionAdapter).setHeaderTitle(headerTitle)
    }

}
