/*
 * Inflates a recommender card for each new holder and sends taps on the whole card to the listener
 * held by the loading adapter. Subclasses pick the holder class by overriding createViewHolder.
 */
package app.selvorix.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.RecommenderItemBinding
import app.ui.holder.BaseViewHolder

open class RecommenderBaseAdapter(clickListener: View.OnClickListener) : LoadingAdapter(clickListener) {

    /**
     * Holds only the binding inflated last; each holder receives its own binding as an argument.
     */
    private lateinit var mBinding: RecommenderItemBinding

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mBinding = RecommenderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        mBinding.root.setOnClickListener(clickListener)
        return createViewHolder(mBinding)
    }

    protected open fun createViewHolder(mBinding: RecommenderItemBinding): RecommenderViewHolderBase {
        return RecommenderViewHolderBase(mBinding, mBinding.root)
    }
}
