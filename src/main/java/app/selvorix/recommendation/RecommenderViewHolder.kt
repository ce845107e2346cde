/*
 * A compact recommender row. It reuses the base binding, then hides the count and shows the
 * comment in quotes when the comment is not blank. Overriding imageSize and textSize makes the
 * base placeholder and the loaded avatar use the smaller dimensions.
 */
package app.selvorix.recommendation

import app.binding.RecommenderItemBinding
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.mch.artbasel.R

class RecommenderViewHolder(mBinding: RecommenderItemBinding) : RecommenderViewHolderBase(mBinding, mBinding.root) {

    private val smallImageSize = getDimenPixelSize(R.dimen.recommender_image_size_small)

    private val smallTextSize = getDimenPixelSize(R.dimen.text_size_15sp)

    override fun bind(item: Any?) {
        bindRecommender(item as JRecommender)
    }

    override fun bindRecommender(item: JRecommender) {
        super.bindRecommender(item)

        // Hidden after the base has set its text, so compact rows never show a count.
        hide(mBinding.recommendationsCount)

        if (item.comment.isNullOrBlank()) {
            hide(mBinding.commentText)
        } else {
            mBinding.commentText.text = "\"" + item.comment + "\""
            show(mBinding.commentText)
        }
    }

    override val textSize: Int
        get() = smallTextSize

    override val imageSize: Int
        get() = smallImageSize
}
