/*
 * Draws the collection header line from the shared header item's headerTitle, styled by whether
 * the adapter is in organise mode (its isLoading flag). In organise mode it shows a grey prompt
 * label when the title is empty or nothing is saved; otherwise it shows the title in black with
 * the title typeface. Outside organise mode the title appears grey in the regular typeface.
 */
package collection.detail.artist

import adapters.LoadingAdapter
import android.content.Context
import android.widget.LinearLayout
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.java.JArtistCompact
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class HeaderViewHolder(
    private val binding: CollectionsCountHeaderBinding,
    private val adapter: LoadingAdapter
) : BaseViewHolder(binding.root) {

    /**
     * Built once per holder and assigned to countView on every bind; the end margin of 16 set in
     * init is in raw pixels, not dp.
     */
    private val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    private val context: Context = binding.root.context

    init {
        layoutParams.setMargins(0, 0, 16, 0)
    }

    override fun bind(item: Any) {
        val jArtistCompact = item as JArtistCompact
        bindHeader(jArtistCompact)
    }

    fun bindHeader(item: JArtistCompact) {
        binding.countView.layoutParams = layoutParams
        if (adapter.isLoading) {
            // Only an empty title or a saved count of zero brings up the prompt; a null title
            // skips it and falls through to showing the title in black.
            if (item.headerTitle?.isEmpty() == true
                || SavedItemsStore.instance.getSavedEntityCount() == 0
            ) {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
                binding.countView.text = getLabel(LabelScreen.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Black))
                binding.countView.text = item.headerTitle
            }
            binding.countView.typeface = TypefaceCache.instance.getTitleTypeface(context.resources)
        } else {
            binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
            binding.countView.text = item.headerTitle
            binding.countView.typeface = TypefaceCache.instance.getRegularTypeface(context.resources)
        }
    }

}
