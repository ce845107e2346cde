/*
 * Makes the recommender list create compact RecommenderViewHolder rows. When an item listener is
 * supplied, it reports each bound row's position together with its height once the view's size is
 * known.
 */
package app.selvorix.recommendation

import android.view.View
import app.binding.RecommenderItemBinding
import app.ext.onSizeKnown
import app.ui.holder.BaseViewHolder

class RecommenderAdapter(clickListener: View.OnClickListener,
                         private val itemClickListener: OnItemClickListener? = null)
    : RecommenderBaseAdapter(clickListener) {

    interface OnItemClickListener {
        fun onItemClick(position: Int, height: Int)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        itemClickListener?.let {
            holder.itemView.onSizeKnown { _: Int, height: Int ->
                itemClickListener.onItemClick(position, height)
            }
        }
    }

    override fun createViewHolder(mBinding: RecommenderItemBinding) : RecommenderViewHolderBase {
        return RecommenderViewHolder(mBinding)
    }
}
