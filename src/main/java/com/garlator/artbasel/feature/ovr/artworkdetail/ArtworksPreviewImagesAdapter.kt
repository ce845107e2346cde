/*
 * Shows small preview thumbnails of an artwork's images and videos and reports the tapped row's
 * index through onClick. Callers fill it with setItems and assign artwork separately. The
 * artwork's indexOfImage picks which bound row shows the selection marker. Videos get a play icon
 * and a Glide thumbnail from a URL built around item.url. Still images go through ImageLoader at a
 * fixed square size.
 */
package com.garlator.artbasel.feature.ovr.artworkdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.util.image.ImageLoader
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R

class ArtworksPreviewImagesAdapter(
    private val onClick: (index: Int) -> Unit
) : RecyclerView.Adapter<ArtworksPreviewImagesAdapter.ArtworkImageVH>() {

    /**
     * Owned by the adapter and refilled by setItems, so later changes to the caller's list do not
     * reach the rows.
     */
    private val items = mutableListOf<Image>()

    /**
     * Read only during bind, so assigning it does not redraw existing rows until they are rebound.
     */
    var artwork: JArtworkDetailed? = null

    override fun onBindViewHolder(holder: ArtworkImageVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtworkImageVH {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_ovr_artwork_small_image, parent, false)
        return ArtworkImageVH(view)
    }

    /**
     * Replaces the whole list and refreshes every row, so an empty list leaves the strip blank.
     */
    fun setItems(items: List<Image>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ArtworkImageVH(view: View) : RecyclerView.ViewHolder(view) {

        private val imageLoader: ImageLoader = ImageLoader(view.context)
        /**
         * Edge length for square still-image requests, taken from the margin_64dp dimension and
         * truncated to whole pixels.
         */
        private val imageSize: Int = view.resources.getDimension(R.dimen.margin_64dp).toInt()

        init {
            ButterKnife.bind(this, view)
        }

        @BindView(R.id.artwork_image_small)
        lateinit var artworkSmallImage: ImageView
        @BindView(R.id.play_icon)
        lateinit var playIcon: ImageView
        @BindView(R.id.selected_image_small)
        lateinit var mSelectedImageView: View

        fun bind(item: Image) {
            if (item.isVideo) {

                show(playIcon)

                // For YouTube, item.url is used as the video id in the thumbnail path; every other
                // video type uses the Cloudinary Vimeo URL instead.
                if (item.videoType == Image.VideoType.YOUTUBE) {
                    val url = String.format(
                        "https://img.youtube.com/vi/%s/hqdefault.jpg",
                        item.url
                    )
                    Glide.with(itemView.context)
                        .load(url)
                        .into(artworkSmallImage)
                } else {
                    val url = String.format(
                        "https://res.cloudinary.com/demo/image/vimeo/w_200,c_scale/%s.jpg",
                        item.url
                    )
                    Glide.with(itemView.context)
                        .load(url)
                        .into(artworkSmallImage)

                }
            } else {

                hide(playIcon)

                imageLoader
                    .load(item.url)
                    .size(imageSize, imageSize)
                    .background(item.color)
                    .into(artworkSmallImage)

            }

            // Uses the position at tap time rather than at bind time.
            itemView.setOnClickListener { onClick(adapterPosition) }


            // When artwork is null the comparison is false, so no row is marked.
            if (artwork?.indexOfImage == adapterPosition) show(mSelectedImageView) else hide(
                mSelectedImageView
            )
        }
    }
}
