/*
 * Draws the full-width heading row that sits above the artworks grid, using one text view whose
 * text, colour and typeface follow the owning adapter's isLoading flag. bind casts the generic
 * item to JArtworkDetailed and hands it to bindHeader; the item is the adapter's shared
 * headerItem, so only its headerTitle matters here.
 */
package app.artworks

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import catalog.list.ArtworkAdapter
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class ArtworkHeaderViewHolder(
    itemView: CollectionsCountHeaderBinding,
    private val artworkAdapter: ArtworkAdapter
) : BaseViewHolder(itemView.root) {

    private val binding = itemView

    private val context = itemView.root.context

    override fun bind(item: Any) {
        bindHeader(item as JArtworkDetailed)
    }

    fun bindHeader(item: JArtworkDetailed) {
        // Forces the row across both grid columns on every bind; the type check skips the cast
        // when the view sits under a layout manager with other params, where it would throw.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                true
        }

        if (artworkAdapter.isLoading) {
            // A null title makes the check false, so with a nonzero saved count the else branch
            // sets the text to null; an empty title (as setOrganiseMode(true) assigns) or zero
            // saved items shows the grey prompt label.
            if (item.headerTitle?.isEmpty() == true || SavedItemsStore.getSavedEntityCount() == 0) {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
                binding.countView.text = getLabel(
                    LabelScreen.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Black))
                binding.countView.text = item.headerTitle
            }
            binding.countView.typeface = TypefaceCache
                .getTitleTypeface(context.resources)
        } else {
            // Outside isLoading the title is always shown as is, in grey with the regular
            // typeface.
            binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
            binding.countView.text = item.headerTitle
            binding.countView.typeface = TypefaceCache
                .getRegularTypeface(context.resources)
        }
    }
}
