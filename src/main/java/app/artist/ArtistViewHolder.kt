/*
 * Binds one row of an artist list, showing the JArtistCompact name and a thumbnail. Rows are
 * created through the companion factory, which inflates the view binding.
 */
package app.artist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewholderArtistLinkBinding
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtistCompact
import com.mch.artbasel.R

class ArtistViewHolder private constructor(private val binding: ViewholderArtistLinkBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Pixel sizes read once per holder and used both to resize the loaded image and to size its
     * placeholder.
     */
    private val thumbnailWidth: Int = binding.root.context.resources
        .getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_width)
    private val thumbnailHeight: Int = binding.root.context.resources
        .getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_height)

    override fun bind(item: Any?) {
        // Any item that is not a JArtistCompact makes this cast throw.
        item as JArtistCompact
        with(binding) {
            artistNameText.text = item.mName

            // A null or empty URL loads the fixed placeholder drawable instead, so a recycled row
            // never keeps the previous artist's picture.
            if (!TextUtils.isEmpty(item.mImageUrl)) {
                ImageLoader(root.context)
                    .loadUrl(item.mImageUrl)
                    .resize(thumbnailWidth, thumbnailHeight)
                    .placeholder(createPlaceholder(thumbnailWidth, thumbnailHeight))
                    .into(artistImage)
            } else {
                ImageLoader(root.context)
                    .loadResource(R.drawable.placeholder_images)
                    .into(artistImage)
            }
        }
    }


    companion object ArtistViewHolderFactory {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding =
                ViewholderArtistLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArtistViewHolder(binding)
        }
    }
}
