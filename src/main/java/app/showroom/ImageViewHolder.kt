/*
 * Binds one gallery media item into a thumbnail row. Videos show a fixed placeholder and a play
 * icon, then load a thumbnail from a URL built from the item's url. Still images load through a
 * Cloudinary request sized to imageSize. Each bind replaces the row's click listener, so a tap
 * reports the currently bound Image through onImageSelected.
 */
package app.showroom

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import app.binding.SpecialSectorArtworkBinding
import app.ext.getColorCompat
import app.ext.hide
import app.ext.loadImageSimple
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R

class ImageViewHolder(
    private var itemViewBinding: SpecialSectorArtworkBinding,
    private val imageSize: Int,
    private val onClickListener: EventClickListener
) : BaseViewHolder(itemViewBinding.root) {

    /**
     * Both placeholders are built once per holder in init and reused on every bind, so binding
     * does not look up resources again.
     */
    private var placeholderDrawable: Drawable?
    private var placeholderColorDrawable: ColorDrawable

    init {
        placeholderDrawable = ResourcesCompat.getDrawable(
                itemViewBinding.root.context.resources, R.drawable.shape_video_placeholder, null)
        placeholderColorDrawable = ColorDrawable(
                itemViewBinding.root.context.getColorCompat(R.color.artbasel_veryDark_transparent)
        )
    }

    override fun bind(item: Any?) {
        // The cast throws ClassCastException if the adapter passes anything other than an Image,
        // including null.
        bindImage(item as Image)
    }

    fun bindImage(item: Image) {

        @ColorInt
        val color = item.color
        if (item.isVideo) {
            itemViewBinding.artworkImage.setImageDrawable(placeholderDrawable)
            itemViewBinding.playIcon.show()
            // Any video type other than YOUTUBE takes the Vimeo thumbnail path.
            if (item.videoType == Image.VideoType.YOUTUBE) {
                val youtubeVideoUrl = String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", item.url)
                itemViewBinding.artworkImage.loadImageSimple(youtubeVideoUrl, placeholderDrawable, placeholderColorDrawable)
            } else {
                val vimeoVideoUrl = String.format("https://res.cloudinary.com/demo/image/vimeo/%s.jpg", item.url)
                itemViewBinding.artworkImage.loadImageSimple(vimeoVideoUrl, placeholderDrawable, placeholderColorDrawable)
            }
        } else {
            itemViewBinding.playIcon.hide()
            var url = item.url
            // Plain http links are upgraded to https. A null url becomes an empty string instead
            // of skipping the load.
            url = url?.replace("http://", "https://") ?: ""
            CloudinaryRequestBuilder(url)
                    .enableAutoQuality()
                    .placeholder(ColorDrawable(color))
                    .resize(imageSize, -1)
                    .into(itemViewBinding.artworkImage)
        }

        fun onItemClick(view: View) {
            onClickListener.onImageSelected(item)
        }
        itemViewBinding.root.setOnClickListener {
            onItemClick(it)
        }
    }
}
