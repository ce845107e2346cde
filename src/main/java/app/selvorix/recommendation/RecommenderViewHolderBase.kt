/*
 * Binds a recommender row. An avatar is loaded from the profile image URL over a placeholder made
 * from the name's initials, and a formatted recommendations count is set. The row then shows
 * either the own-recommendations label with an add/edit prompt, or the recommender's name with a
 * job title. Sizes come from the overridable imageSize and textSize, so a subclass changes the
 * placeholder and the loaded image together. Labels are looked up by key through an injected
 * labels view model.
 */
package app.selvorix.recommendation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.RecommenderItemBinding
import app.ext.hide
import app.ext.show
import app.imageloader.ImageLoader
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import app.ui.avatar.TextAvatarDrawable
import app.widgets.JobTitleFormatter
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.mch.artbasel.R
import java.util.Locale
import app.ext.toInitials
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class RecommenderViewHolderBase(val mBinding: RecommenderItemBinding, open val containerView: View) :
        BaseViewHolder(containerView), KoinComponent {

    private val strings: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    private val defaultImageSize = getDimenPixelSize(R.dimen.recommender_image_size)

    private val defaultTextSize = getDimenPixelSize(R.dimen.text_size_20sp)

    override fun bind(item: Any?) {
        bindRecommender(item as JRecommender)
    }

    open fun bindRecommender(item: JRecommender) {
        val avatarDrawable = createAvatarPlaceholder(item.name)
        loadAvatar(avatarDrawable, mBinding.recommenderImage, item.profileImage)

        mBinding.recommendationsCount.text =
                JobTitleFormatter.formatRecommendationsCount(containerView.context, item)

        mBinding.addOrEditText.text = strings.labelsRepository.getLabel("addEditRecommendationsLabel")

        // For the viewer's own entry, the label replaces the person's name, and the title stays
        // hidden even when one exists.
        if (item.myRecommendation) {
            mBinding.recommenderName.text = strings.labelsRepository.getLabel("myRecommendationsLabel")

            hide(mBinding.recommenderTitle)
            show(mBinding.addOrEditText)
        } else {
            mBinding.recommenderName.text = item.name

            hide(mBinding.addOrEditText)
            bindTitle(item)
        }
    }

    protected open val imageSize: Int
        get() = defaultImageSize

    protected open val textSize: Int
        get() = defaultTextSize

    /**
     * Reads resources through containerView, which the base constructor receives, so subclass
     * initializers can call it.
     */
    protected fun getDimenPixelSize(id: Int): Int = containerView.resources.getDimensionPixelSize(id)

    private fun createAvatarPlaceholder(name: String?): Drawable {
        val def = ContextCompat.getColor(itemView.context, R.color.MCH_Black)

        // The placeholder is a square of side imageSize. A null name gives empty text, and
        // initials are uppercased with the device's default locale.
        return TextAvatarDrawable(
                imageSize, imageSize,
                name?.toInitials()?.toUpperCase(Locale.getDefault()) ?: "",
                textSize,
                textColor = def,
        )
    }

    private fun loadAvatar(placeholderDrawable: Drawable, imageView: ImageView, url: String?) {
        // Safe calls stop the chain without loading if placeholder or resize returns null.
        ImageLoader(imageView.context).load(url).placeholder(placeholderDrawable)?.resize(imageSize, 0)?.into(imageView)
    }

    private fun bindTitle(recommender: JRecommender) {
        val title =
                JobTitleFormatter.formatJobTitle(recommender.jobTitle, recommender.companyName)

        // An empty formatted title hides the title view instead of leaving a blank line.
        if (title.isEmpty()) {
            hide(mBinding.recommenderTitle)
        } else {
            mBinding.recommenderTitle.text = title
            show(mBinding.recommenderTitle)
        }
    }
}
