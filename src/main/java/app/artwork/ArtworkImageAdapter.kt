/*
 * Shows an artwork's images as a row of small thumbnails and reports which one was tapped.
 * setItems copies a list into the adapter and redraws every row. Each row's holder picks a loader
 * by item type, passes the row's position to onClick when tapped, and shows the selection frame
 * when that position equals selectedArtwork's indexOfImage. Setting selectedArtwork alone redraws
 * nothing, so a new selection appears only once rows are bound again.
 */
package app.artwork

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtworkSmallImageItemBinding
import app.ext.hide
import app.ext.show
import app.imageloader.ImageLoader
import com.bumptech.glide.Glide
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R

class ArtworkImageAdapter(private val onClick: (index: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Private copy of the images; setItems replaces its contents, so later changes to the caller's
     * list never reach the adapter.
     */
    private val items = ArrayList<Image>()
    var selectedArtwork: JArtworkDetailed? = null

    inner class ImageViewHolder(
        private val binding: ArtworkSmallImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val imageLoader = ImageLoader(binding.root.context)
        /**
         * Pixel size of the margin_64dp dimension, truncated to Int; it is used as both width and
         * height when resizing still images.
         */
        private var imageMargin = binding.root.resources.getDimension(R.dimen.margin_64dp).toInt()

        fun bind(item: Image) {
            // Videos get a play icon and a thumbnail URL made by putting item.url, as the video
            // id, into a fixed template, loaded with Glide; other images go through ImageLoader
            // with the item's color as placeholder.
            if (item.isVideo) {
                binding.playIcon.show()
                if (item.videoType == Image.VideoType.YOUTUBE) {
                    val imageURL = String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", item.url) // YouTube
                    Glide.with(itemView.context)
                        .load(imageURL)
                        .into(binding.artworkImageSmall)
                } else {
                    val imageURL = String.format("https://res.cloudinary.com/demo/image/vimeo/w_200,c_scale/%s.jpg", item.url) // Vimeo
                    Glide.with(itemView.context)
                        .load(imageURL)
                        .into(binding.artworkImageSmall)
                }
            } else {
                binding.playIcon.hide()
                imageLoader.loadUrl(item.url)
                    .resize(imageMargin, imageMargin)
                    .placeholderColor(item.color)
                    .into(binding.artworkImageSmall)
            }
            itemView.setOnClickListener {
                // The position is read at tap time, not at bind time, so the reported index stays
                // correct after rows shift.
                onClick.invoke(absoluteAdapterPosition)
            }

            if (selectedArtwork != null && selectedArtwork!!.indexOfImage == absoluteAdapterPosition) {
                binding.selectedImageSmall.show()
            } else {
                binding.selectedImageSmall.hide()
            }
        }
    }

    fun setItems(items: List<Image>) {
        this.items.clear()
        this.items.addAll(items.toList())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ArtworkSmallImageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder instances.
        bindItem(viewHolder as ImageViewHolder, position)
    }

    fun bindItem(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
