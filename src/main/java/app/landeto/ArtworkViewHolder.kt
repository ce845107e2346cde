/*
 * Fills one recommendation card from a detailed artwork. It sets the text, picks and loads one
 * image at 90% of the screen width by 478dp, chooses between the at-fair and online-exclusive
 * badges, and styles the curator view. The label source is injected through Koin, and each holder
 * builds its own ImageLoader. Views are shown, hidden or reset on every bind, so a recycled holder
 * does not keep the badge state of an earlier artwork.
 */
package app.landeto

import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.binding.ArtworkRecommendationBinding
import app.ext.hide
import app.ext.setSize
import app.ext.show
import app.imageloader.ImageLoader
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.holder.BaseViewHolder
import artwork.details.ArtworkFormatter
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import kotlin.math.roundToInt

class ArtworkViewHolder(
        private val adapter: ArtworkAdapter,
        private val itemViewBinding: ArtworkRecommendationBinding,
        private val clickListener: ItemClickListener
) : BaseViewHolder(itemViewBinding.root), KoinComponent {

    /**
     * Koin's inject resolves lazily, on first use in bindItem.
     */
    private val translator by inject<LabelsViewModel>()
    /**
     * The image height is 478dp in pixels; at a density of 2.0 that is 956px.
     */
    private val imageHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 478f, itemViewBinding.root.context?.resources?.displayMetrics).toInt()
    private val imageLoader = ImageLoader(itemView.context)
    /**
     * Uses the same 90% rule as the adapter's curator container, so the image and the curator
     * strip match in width.
     */
    private val imageWidth = itemViewBinding.root.context?.resources?.displayMetrics?.let {
        (it.widthPixels * 0.9).roundToInt()
    } ?: 0

    override fun bind(item: Any?) {
        // Any item that is not a JArtworkDetailed, including null, makes this cast throw.
        bindItem(item as JArtworkDetailed)
    }

    fun bindItem(item: JArtworkDetailed) {
        show(itemViewBinding.titleText)
        show(itemViewBinding.descriptionText)
        show(itemViewBinding.curatorTitle)

        hide(itemViewBinding.atFairContainer)
        hide(itemViewBinding.actionText)

        // The name and the formatted summary are joined by a comma and a space; a null name would
        // appear as the text null.
        val description = "${item.name}, ${ArtworkFormatter.formatSummary(item)}"
        itemViewBinding.descriptionText.text = description
        itemViewBinding.titleText.text = item.artistName
        itemViewBinding.curatorTitle.text = item.galleryName

        loadImage(itemViewBinding, item)
        itemViewBinding.actionText.text = translator.labelsRepository.getLabel(LabelScreen.APPS_ONLINE_SHOWROOMS,
                "ovrAlreadyVisitedLabel")
        hide(itemViewBinding.actionText) // doesn't show that artwork was visited
        // Both badges are cleared first, because bindViewAtFair returns without touching them in
        // every case except a shown, non-null viewAtFair.
        itemViewBinding.atFairView.setData(false)
        itemViewBinding.onlineExclusiveView.setData(false)
        bindViewAtFair(itemViewBinding, item)
        // The image view gets the same size that loadImage requests, so fit() works against known
        // bounds.
        itemViewBinding.organiseIcon.setSize(imageWidth, imageHeight)
        itemViewBinding.curatorView.setData(item.curator)
        itemViewBinding.curatorView.getCuratorTitleView().background = ContextCompat.getDrawable(
                itemViewBinding.root.context, R.drawable.shape_curator_black)
        itemViewBinding.curatorView.getCuratorNameView().background = ContextCompat.getDrawable(
                itemViewBinding.root.context, R.drawable.shape_curator_white_right_round
        )
        // This replaces the listener the adapter set on the root and passes the item view, not the
        // artwork.
        itemViewBinding.root.setOnClickListener { clickListener.onClick(itemView) }
    }

    /**
     * A badge appears only when showInRoom is true and publicAfterEndedEvent is not true, with
     * null counting as not true. Then a viewAtFair of true shows the at-fair badge, false shows
     * online-exclusive, and null shows neither.
     */
    private fun bindViewAtFair(binding: ArtworkRecommendationBinding, data: JArtworkDetailed) {
        if (data.showInRoom == true && data.publicAfterEndedEvent != true) {
            data.viewAtFair?.let {
                if (data.viewAtFair == true) {
                    binding.atFairView.setData(true)
                    binding.onlineExclusiveView.setData(false)
                } else {
                    binding.atFairView.setData(false)
                    binding.onlineExclusiveView.setData(true)
                }
            }
        }
    }

    /**
     * An empty image list loads nothing into the view.
     */
    private fun loadImage(binding: ArtworkRecommendationBinding, artwork: JArtworkDetailed) {
        val images = artwork.images
        if (images.isNotEmpty()) {
            val firstImage = images[0]
            // A leading video is skipped when another image follows: [video, photo] loads the
            // photo, while [video] alone still loads the video entry.
            val projectedArtwork = if (firstImage.isVideo && images.size > 1) images[1]
            else images[0]

            val color = projectedArtwork.color
            // The chosen image's color fills the view until the image arrives.
            imageLoader.load(projectedArtwork.url)
                    .resize(imageWidth, imageHeight)
                    .fit()
                    .placeholderColor(color)
                    .into(binding.organiseIcon)
        }
    }
}
