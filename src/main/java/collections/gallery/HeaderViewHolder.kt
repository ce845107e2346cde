/*
 * Renders the count header row from the placeholder item's headerTitle. In organise mode (adapter
 * loading) it uses the title typeface. It shows a grey select-items prompt when the title is empty
 * or nothing is saved, and otherwise the title in black. Outside organise mode it shows the title
 * in grey with the regular typeface.
 */
package collections.gallery

import android.widget.LinearLayout
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import adapters.LoadingAdapter
import com.garlator.artbasel.model.java.JGalleryCompact
import com.mch.artbasel.R
import app.widgets.TypefaceCache
import online.braterio.teaser.SavedItemsStore

class HeaderViewHolder(
    private val binding: CollectionsCountHeaderBinding,
    private val adapter: LoadingAdapter
) : BaseViewHolder(binding.root) {

    /**
     * Both dimensions wrap content, with a 16 px right margin; this one params object is reused on
     * every bind.
     */
    private val params = LinearLayout.LayoutParams(-2, -2).apply {
        setMargins(0, 0, 16, 0)
    }
    private val context = binding.root.context

    override fun bind(item: Any?) {
        bindItem(item as JGalleryCompact)
    }

    fun bindItem(item: JGalleryCompact) {
        binding.countView.layoutParams = params
        if (adapter.isLoading) {
            // A null title does not count as empty, so it reaches the else branch unless the saved
            // count is 0.
            if (item.headerTitle?.isEmpty() == true || SavedItemsStore.instance.getSavedEntityCount() == 0) {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
                binding.countView.text =
                    getLabel(LabelScreen.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Black))
                binding.countView.text = item.headerTitle
            }
            binding.countView.typeface =
                TypefaceCache.instance.getTitleTypeface(context.resources)
        } else {
            binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
            binding.countView.text = item.headerTitle
            binding.countView.typeface =
                TypefaceCache.instance.getRegularTypeface(context.resources)
        }
    }

}
