/*
 * Shows one collection menu option: the bound item is an integer option code that picks a label
 * key on the collections label screen, and then the font and colour are applied.
 */
package collections.ui

import android.content.Context
import androidx.core.content.ContextCompat
import app.binding.CollectionOptionsItemBinding
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import app.widgets.TypefaceCache
import com.mch.artbasel.R

class CollectionMenuViewHolder(
    private val context: Context?,
    itemView: CollectionOptionsItemBinding,
    private val isHighlighted: Boolean
) : BaseViewHolder(itemView.root) {

    lateinit var mBinding: CollectionOptionsItemBinding

    init {
        mBinding = itemView
    }

    /**
     * Any Number is accepted and truncated to Int, and a non-number item throws
     * ClassCastException.
     */
    override fun bind(o: Any) {
        bindLabel((o as Number).toInt())
    }

    fun bindLabel(option: Int) {
        val labelView = mBinding.listItem
        // Codes outside 1 to 6 fall through the when and leave an empty label, so for example 7
        // shows blank text.
        var label = ""
        when (option) {
            1 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "editCollectionLabel")
            }
            2 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "shareCollectionLabel")
            }
            3 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "deleteCollectionLabel")
            }
            4 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "organiseCollectionPopupLabel")
            }
            5 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "unfollowCollectionPopupBtnLabel")
            }
            6 -> {
                label = getLabel(LabelScreen.APP_COLLECTIONS, "followCollectionPopupBtnLabel")
            }
        }
        labelView.text = label
        // The regular typeface is applied on each bind, whatever the option.
        labelView.typeface = TypefaceCache.instance.getRegularTypeface(labelView.resources)

        // With a null context no colour is set, so the text keeps whatever colour the view already
        // had.
        context?.let {
            // The "organise" option (4) is shown in the highlight colour when requested
            if (isHighlighted && option == 4) {
                labelView.setTextColor(ContextCompat.getColor(context, R.color.artbasel_light))
            } else {
                labelView.setTextColor(ContextCompat.getColor(context, R.color.MCH_Black))
            }
        }
    }
}
