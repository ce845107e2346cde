/*
 * Binds one collection to a card with a title, up to three thumbnails, a count line and an options
 * button. The card has one large image and two small ones. Their pixel widths are worked out once
 * per holder from the screen width. The count line's wording and whether the options button shows
 * depend on the collection's type and ownership. A tap on the button reports the holder's current
 * position and the item to the listener.
 */
package app.ui.collections

import android.view.View
import android.widget.ImageView
import addable.AddableFragment
import app.binding.CollectionsViewHolderBinding
import app.ext.hide
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.collections.CollectionType
import kotlin.math.roundToInt

open class CollectionCardViewHolder(itemView: View, private val binding: CollectionsViewHolderBinding,
                                    open val listener: AddableFragment?) : BaseViewHolder(itemView) {

    /**
     * 65% of the screen width, rounded; a 1080 px screen gives 702. It is null when no display
     * metrics are reachable, and loadThumbnail then passes -1.
     */
    private val largeImageWidth: Int? =
            itemView.context?.resources?.displayMetrics?.let {
                (it.widthPixels * .65).roundToInt()
            }
    /**
     * 35% of the screen width; a 1080 px screen gives 378.
     */
    private val smallImageWidth: Int? =
            itemView.context?.resources?.displayMetrics?.let {
                (it.widthPixels * .35).roundToInt()
            }

    override fun bind(dto: Any) {
        // The cast throws ClassCastException for anything other than a CollectionResp.
        bindItem(dto as CollectionResp)
    }

    open fun bindItem(item: CollectionResp) {

        // Favorites show a localized title instead of their own name.
        if (item.collectionType == CollectionType.FAVORITES.type) {
            binding.titleText.text = getLabel(LabelScreen.APP_COLLECTIONS, "favoriteCollectionTitle")
        } else {
            binding.titleText.text = item.name
        }

        val imageUrls = item.thumbnailImageUrls

        with(binding) {
            // Holders are recycled, so the previous item's images are cleared first. Otherwise
            // they would stay visible while loading, or in slots this item doesn't fill.
            bigImage.setImageResource(0)
            bottomRightImage.setImageResource(0)
            topRightImage.setImageResource(0)
        }

        // URLs past the third are ignored; with fewer than three, the remaining slots stay empty.
        for (i in imageUrls.orEmpty().indices) {
            if (i == 0) {
                loadThumbnail(imageUrls?.get(0), binding.bigImage, largeImageWidth)
            } else if (i == 1) {
                loadThumbnail(imageUrls?.get(1), binding.bottomRightImage, smallImageWidth)
            } else if (i == 2) {
                loadThumbnail(imageUrls?.get(2), binding.topRightImage, smallImageWidth)
            }
        }

        val itemCount =
                "${item.itemsCount} ${getLabel(LabelScreen.APP_COLLECTIONS, "numberOfItemsInCollectionLabel")}"
        val follower = getLabel(LabelScreen.APP_COLLECTIONS, "followersCollectionCardsLabel")
        val collectionBy = getLabel(LabelScreen.APP_COLLECTIONS, "appCollectionByLabel")
        // The owner sees the follower count only when it is above zero. Anyone else sees "by" and
        // the owner's name instead of followers.
        if (item.ownership?.mine == true) {
            if (item.numFollowers > 0) {
                binding.countText.text = "$itemCount • ${item.numFollowers} $follower"
            } else {
                binding.countText.text = itemCount
            }
        } else {
            binding.countText.text = "$itemCount • $collectionBy ${item.ownerName}"
        }

        // The menu is hidden for favorites and for collections neither owned nor followed
        if (item.collectionType == CollectionType.FAVORITES.type) {
            binding.moreImage.hide()
        } else {
            // With null ownership both comparisons are false, so the menu is shown.
            if (item.ownership?.mine == false && item.ownership?.subscribed == false)
                binding.moreImage.hide()
            else
                binding.moreImage.show()
        }

        // adapterPosition is read when the click happens, not when the item is bound.
        binding.moreImage.setOnClickListener {
            listener?.onCollectionOptions(adapterPosition, item)
        }
    }

    /**
     * A null width is passed as -1, the same value used for the height.
     */
    private fun loadThumbnail(url: String?, imageView: ImageView?, width: Int?) {
        CloudinaryRequestBuilder(url)
                .enableAutoQuality()
                .placeholder(createGrayPlaceholder())
                .resize(width ?: -1, -1)
                .into(imageView)
    }

}
