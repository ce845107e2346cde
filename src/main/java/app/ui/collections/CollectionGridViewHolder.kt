/*
 * Binds one collection as a grid tile with its first thumbnail, its item count and a check toggle.
 * The toggle's starting state comes from SavedItemsStore, keyed by the collection id. Tapping the
 * tile flips the toggle, swaps its icon, and writes the new state back under both the id and the
 * name.
 */
package app.ui.collections

import android.view.View
import android.widget.ImageView
import app.binding.CollectionsPopupViewholderBinding
import app.imageloader.CloudinaryRequestBuilder
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.collections.CollectionResp
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore

class CollectionGridViewHolder(itemView: View, private val binding: CollectionsPopupViewholderBinding) : BaseViewHolder(itemView) {

    override fun bind(dto: Any) {
        bindItem(dto as CollectionResp)
    }

    fun bindItem(item: CollectionResp) {
        binding.tvTitle.text = item.name
        // Clears the recycled image. Only the first URL is loaded, and nothing is loaded when the
        // list is null or empty.
        binding.img.setImageResource(0)
        val imageUrls = item.thumbnailImageUrls
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            loadThumbnail(imageUrls[0], binding.img)
        }

        val postFix = getLabel(LabelScreen.APP_COLLECTIONS, "numberOfItemsInCollectionLabel")
        // Example: 4 items gives "4" followed by a space and the localized label.
        binding.tvCount.text = item.itemsCount.toString() + " " + postFix

        binding.checkImage.isChecked = false
        // The saved state comes from the store, looked up with the id as a string, not from the
        // item itself.
        binding.checkImage.isChecked = SavedItemsStore.isItemSaved(item.id.toString())

        // The icon follows the checked state: a check when saved, a plus when not.
        if (binding.checkImage.isChecked) {
            binding.checkImage.setImageResource(R.drawable.ic_check)
        } else {
            binding.checkImage.setImageResource(R.drawable.ic_add)
        }

        // binding.root is this itemView, so this listener replaces the adapter's clickListener,
        // because a view keeps only one click listener.
        itemView.setOnClickListener {
            binding.checkImage.isChecked = !binding.checkImage.isChecked
            if (binding.checkImage.isChecked) {
                binding.checkImage.setImageResource(R.drawable.ic_check)
            } else {
                binding.checkImage.setImageResource(R.drawable.ic_add)
            }
            // Both writes use the state after the flip.
            SavedItemsStore.setItemSaved(item.id.toString(), binding.checkImage.isChecked)
            // A null name becomes the key "null" through toString.
            SavedItemsStore.setCollectionSaved(item.name.toString(), binding.checkImage.isChecked)
        }
    }

    private fun loadThumbnail(url: String, imageView: ImageView) {
        CloudinaryRequestBuilder(url)
                .enableAutoQuality()
                .placeholder(createGrayPlaceholder())
                .into(imageView)
    }
}
