/*
 * Binds one gallery grid cell: image, name, organise overlay and an unavailable state. The
 * adapter's loading flag acts as organise mode. While it is set, the organise layout is shown and
 * both cell taps and info-icon taps go to the organise icon instead of the fragment's listener. A
 * gallery whose status is deleted, forbidden or hidden has its image replaced by the unavailable
 * layout and ignores ordinary taps.
 */
package collections.gallery

import android.view.View
import android.widget.ImageView
import app.binding.CollectionsGridItemBinding
import app.ext.hide
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import adapters.LoadingAdapter
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryCompact
import kotlin.math.roundToInt

class GalleryItemViewHolder(
    private val binding: CollectionsGridItemBinding,
    private val listAdapter: LoadingAdapter,
    private val clickListener: View.OnClickListener?
) : BaseViewHolder(binding.root) {

    /**
     * The width is 35% of the screen, for example 378 px on a 1080 px display. It is null without
     * a context, and loadImage then passes -1.
     */
    private val imageWidth: Int? =
        binding.root.context?.resources?.displayMetrics?.widthPixels?.times(0.35)?.roundToInt()

    override fun bind(item: Any?) {
        bindGallery(item as JGalleryCompact)
    }

    fun bindGallery(galleryCompact: JGalleryCompact) {

        // Holders are recycled, so the previous cell's image is cleared first; a null URL leaves
        // the cell blank.
        binding.image.setImageResource(0)
        galleryCompact.mImageUrl?.let { loadImage(it, binding.image, imageWidth) }
        binding.nameText.text = galleryCompact.name ?: ""

        // Listeners are reassigned on every bind so that they capture the gallery now shown in
        // this cell.
        itemView.setOnClickListener { v -> onItemClick(galleryCompact, v) }
        binding.infoIcon.setOnClickListener { onButtonClick(it) }
        binding.organiseLayout.bindEntity(
            galleryCompact.mId.toString(),
            ArtBaselType.GALLERY
        ) { }

        if (listAdapter.isLoading)
            binding.organiseLayout.show()
        else
            binding.organiseLayout.hide()

        binding.unavailableText.text = getLabel(
            LabelScreen.APP_COLLECTIONS,
            "appCollectionItemUavailableLabel"
        )
        // A null status shows the gallery as available.
        if (isUnavailable(galleryCompact)) {
            binding.image.hide()
            binding.unavailableLayout.show()
        } else {
            binding.image.show()
            binding.unavailableLayout.hide()
        }
    }

    private fun onItemClick(galleryCompact: JGalleryCompact, view: View) {
        if (listAdapter.isLoading)
            binding.organiseLayout.clickIcon()
        else {
            // Outside organise mode, unavailable galleries ignore taps; the listener receives
            // itemView, the cell's root view.
            if (isUnavailable(galleryCompact)) return
            (clickListener as? ItemClickListener)?.onClick(itemView)
        }
    }

    private fun onButtonClick(view: View) {
        if (listAdapter.isLoading)
            binding.organiseLayout.clickIcon()
        else
            (clickListener as? ItemClickListener)?.onTypeSelected(ArtBaselType.GALLERY)
    }

    private fun isUnavailable(galleryCompact: JGalleryCompact): Boolean {

        val status = galleryCompact.status ?: return false
        // Any one of the three flags is enough to mark the gallery unavailable.
        return (status.isDeleted || status.isForbidden || status.isHidden)
    }

    private fun loadImage(imageUrl: String, logoView: ImageView, imageWidth: Int?) {
        CloudinaryRequestBuilder(imageUrl)
            .enableAutoQuality()
            .placeholder(createGrayPlaceholder())
            .resize(imageWidth ?: -1, -1)
            .into(logoView)
    }



}
