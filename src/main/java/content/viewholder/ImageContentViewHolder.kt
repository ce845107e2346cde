package content.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.content.sections.ContentSection
import app.ext.setHtmlOrHide
import app.imageloader.ImageLoader
import app.widgets.AndroidUtils
import com.mch.artbasel.R
import content.ContentModule
import content.ui.ItemViewHolder

class ImageContentViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.content_item_title)
    private val descriptionView: TextView = itemView.findViewById(R.id.content_item_description)
    private val imageView: ImageView = itemView.findViewById(R.id.content_item_image)

    override fun bind(contentModule: ContentModule) {
        // Throws ClassCastException if this holder is bound to anything other than a
        // ContentSection.
        val content = contentModule as ContentSection

        titleView.setHtmlOrHide(content.title)
        descriptionView.setHtmlOrHide(content.description)

        val url = content.imageUrl
        // With a null or empty URL no load is started, so the image view is cleared.
        if (!url.isNullOrEmpty()) {
            // Load the image scaled to a width of 100dp
            val sizePx = AndroidUtils.dpToPx(itemView.context, 100f)
            // Height is width / 1.6, truncated; e.g. 100dp at 3x density gives 300px wide and
            // 187px tall.
            val heightPx = (sizePx / 1.6f).toInt() // retain aspect ratio/crop target

            ImageLoader(itemView.context)
                .load(url)
                .resize(sizePx, heightPx)
                ?.centerCrop()
                ?.into(imageView)
        } else {
            imageView.setImageDrawable(null)
        }
    }
}
