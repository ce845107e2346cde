/*
 * Binds a JEvent as a header row whose one count text changes look with the LoadingAdapter's
 * isLoading flag. While loading, it shows a grey collections-screen label if the header title is
 * empty or no saved entities exist, and otherwise shows the title in black. Both loading cases use
 * the title typeface. When not loading, the title is always shown in grey with the regular
 * typeface.
 */
package app.collections.events

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import adapters.LoadingAdapter
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class EventHeaderViewHolder(
    private val binding: CollectionsCountHeaderBinding,
    private val adapter: LoadingAdapter
) :
    BaseViewHolder(binding.root) {
    override fun bind(item: Any) {
        bindHeader(item as JEvent)
    }


    fun bindHeader(item: JEvent) {
        // Only staggered grid params are marked full span, so the header covers every column; with
        // other layout managers the params are left as they are.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }

        if (adapter.isLoading) {
            // A null headerTitle does not count as empty here, so if saved items exist, the else
            // branch sets a null title in black.
            if ((item.headerTitle?.isEmpty() == true) || (SavedItemsStore
                    .getSavedEntityCount() == 0)

            ) {
                binding.countView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.MCH_Grey_500
                    )
                )
                binding.countView.text =
                    getLabel(LabelScreen.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                binding.countView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.MCH_Black
                    )
                )
                binding.countView.text = item.headerTitle
            }
            // Set after both branches so the grey label and the black title share the title
            // typeface.
            binding.countView.typeface =
                TypefaceCache.getTitleTypeface(binding.root.resources)
        } else {
            binding.countView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.MCH_Grey_500
                )
            )
            binding.countView.text = item.headerTitle
            binding.countView.typeface =
                TypefaceCache.getRegularTypeface(binding.root.resources)
        }
    }

}
