/*
 * Binds the header row of the rooms collection list, which shows either a count title or a prompt
 * label depending on the adapter's loading flag. RoomsCollectionAdapter creates it for view type 2
 * and passes itself in, so the flag read here is the one that adapter's setOrganiseMode hands to
 * setLoading.
 */
package rooms.collection.ui

import android.content.Context
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.LoadingAdapter
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class HeaderViewHolder(
    itemView: CollectionsCountHeaderBinding ,
    private val adapter: LoadingAdapter) : BaseViewHolder(itemView.root) {

    private var binding: CollectionsCountHeaderBinding = itemView

    private val context : Context = itemView.root.context


    override fun bind(o: Any) {
        bindEvent(o as JEvent)
    }


    fun bindEvent(item : JEvent)  {
        // Under a staggered grid the header spans every column; under any other layout manager the
        // check fails and the layout params stay as they are.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }

        if (adapter.isLoading) {
            // A null headerTitle does not count as empty here, so when items are saved it falls
            // through to the black title branch.
            if (item.headerTitle?.isEmpty() == true || SavedItemsStore.instance.getSavedEntityCount() == 0) {
                binding.countView.setTextColor(context.resources.getColor(R.color.MCH_Grey_500))
                binding.countView.text = getLabel( LabelScreen.APP_COLLECTIONS, "selectItemsHeadingLabel")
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
