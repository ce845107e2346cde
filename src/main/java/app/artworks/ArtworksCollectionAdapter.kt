/*
 * Feeds the artworks collection grid: an optional header row at position 0, then artwork cells.
 * setArtworks rebuilds items with the reusable headerItem first when showHeader is set, and
 * getItemViewType maps that position to type 2 so createItemViewHolder builds the header holder
 * there. Header text changes only by mutating headerItem.headerTitle and notifying, either
 * position 0 in setHeaderTitle or the whole list in setOrganiseMode.
 */
package app.artworks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ArtworkGridItemBinding
import app.binding.CollectionsCountHeaderBinding
import org.koin.core.component.KoinComponent
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import catalog.list.ArtworkAdapter
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R

class ArtworksCollectionAdapter(
    private var context: Context?,
    private var showHeader: Boolean,
    clickListener: View.OnClickListener,
    private val showPrices: Boolean
) : ArtworkAdapter(clickListener), KoinComponent {

    /**
     * A single instance is reused across setArtworks calls, so the header title survives list
     * reloads.
     */
    private val headerItem = JArtworkDetailed()

    /**
     * Resolved from Koin without synchronisation on first use, which happens only in
     * setOrganiseMode(false) with a non-null context.
     */
    private val labelsViewModel: LabelsViewModel
            by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            2 -> {
                val binding = CollectionsCountHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                // Full span is set at creation so the header spans both columns before its first
                // bind.
                val layoutParams =
                    StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { isFullSpan = true }
                binding.root.layoutParams = layoutParams

                ArtworkHeaderViewHolder(binding, this)
            }
            else -> {
                val screenWidth = parent.context.resources.displayMetrics.widthPixels
                // Example: with a 1080 px screen and margin_16dp plus margin_4dp at 48 + 12 px,
                // imageWidth is 1080 / 2 - 60 = 480 px; integer division truncates odd widths.
                val totalAdjust = parent.context.resources.getDimensionPixelSize(R.dimen.margin_16dp) + parent.context.resources.getDimensionPixelSize(R.dimen.margin_4dp)
                val imageWidth = (screenWidth / 2 - totalAdjust).toInt()
                val binding = ArtworkGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The same listener goes on the cell root and into the holder; the header root
                // gets none, so taps on it do nothing here.
                binding.root.setOnClickListener(clickListener)
                return ArtworkViewHolder(
                    binding,
                    imageWidth,
                    clickListener, this, showPrices)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 0 is the header, and only with showHeader; this matches setArtworks
            // inserting headerItem first.
            position == 0 && showHeader -> 2
            else -> super.getItemViewType(position)
        }
    }

    /**
     * A null list leaves only the header (or nothing); the whole list is redrawn either way.
     */
    fun setArtworks(newItems: MutableList<JArtworkDetailed>?) {
        items.clear()
        if (showHeader) {
            items.add(headerItem)
        }
        newItems?.let { items.addAll(newItems) }
        notifyDataSetChanged()
    }

    fun setHeaderTitle(headerTitle: String) {
        headerItem.headerTitle = headerTitle
        // Position 0 is the header only when showHeader is true.
        notifyItemChanged(0) //head position
    }

    fun setOrganiseMode(isOrganiseMode: Boolean, isShouldUpdate: Boolean) {
        setLoading(isOrganiseMode)
        if (isOrganiseMode) {
            headerItem.headerTitle = ""
        } else {
            // The count leaves out headerItem: items [header, a, b, c] give 3, formatted into
            // R.string.invitation with the subheading label; with a null context the title becomes
            // null.
            val size = if (showHeader) items.size - 1 else items.size
            val text = context?.getString(
                R.string.invitation, size.toString(),
                labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "artworkSubHeadingLabel")
            )
            headerItem.headerTitle = text
        }
        // Without the update flag, the new title shows only after the next refresh.
        if (isShouldUpdate) {
            notifyDataSetChanged()
        }
    }

}
