/*
 * Binds a compact gallery into a list row: the section letter, the profile image, the name, and in
 * some layouts a favorite toggle and a city line. The profile image is loaded at the view's
 * measured size. If the view has no width yet, a global-layout subscription defers the load until
 * it does. That subscription is held in disposable and disposed on every rebind. A layoutMode of 1
 * hides the favorite toggle and the city line. Section title visibility is set separately through
 * setTitleVisible.
 */
package app.artwork.holder

import android.view.View
import app.binding.ViewGalleryListItemBinding
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import com.garlator.artbasel.model.java.JGalleryCompact
import com.jakewharton.rxbinding2.view.RxView
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable

class GalleryViewHolder(itemView: ViewGalleryListItemBinding,
                        private val mOtherLocationsLabel: String,
                        private val layoutMode: Int) : BaseViewHolder(itemView.root) {

    private var disposable: Disposable? = null

    private val binding: ViewGalleryListItemBinding = itemView

    override fun bind(item: Any) {
        bindGallery(item as JGalleryCompact)
    }

    fun bindGallery(galleryCompact: JGalleryCompact) {
        binding.sectionTitleText.text = galleryCompact.firstLetter

        // Cancels any pending layout wait from a previous bind, so a recycled row does not later
        // load the old gallery's image.
        disposable?.dispose()

        if (!AndroidUtils.isBlank(galleryCompact.mProfileImageUrl)) {
            if (binding.galleryProfileImage.width > 0) {
                loadProfileImage(galleryCompact)
            } else {
                // Wait until the image view has a width before loading
                disposable = RxView.globalLayouts(binding.galleryProfileImage)
                        .subscribe { _ ->
                            if (binding.galleryProfileImage.width > 0) {
                                loadProfileImage(galleryCompact)
                                // Stops listening after the first layout with a real width, so the
                                // image loads only once.
                                disposable!!.dispose()
                            }
                        }
            }
        } else {
            // A blank URL shows the gallery placeholder drawable instead.
            ImageLoader(itemView.context)
                    .loadResource(R.drawable.ic_placeholder_gallery)
                    .into(binding.galleryProfileImage)
        }

        binding.galleryNameText.text = galleryCompact.name

        if (layoutMode == 1) {
            binding.favoriteToggle.visibility = View.GONE
            binding.galleryCityText.visibility = View.GONE
        } else {
            binding.favoriteToggle.visibility = View.VISIBLE
            val primaryLocation = galleryCompact.mPrimaryLocation
            if (!AndroidUtils.isBlank(primaryLocation)) {
                binding.galleryCityText.visibility = View.VISIBLE
                val otherLocationCount = galleryCompact.mOtherLocationCount
                if (otherLocationCount == 0) {
                    binding.galleryCityText.text = primaryLocation
                } else {
                    // With primary location "Basel", a count of 2 and the label "more", this shows
                    // "Basel & 2 more".
                    binding.galleryCityText.text = "$primaryLocation & $otherLocationCount $mOtherLocationsLabel"
                }
            } else {
                binding.galleryCityText.visibility = View.GONE
            }
        }
    }

    /**
     * Resizes to the view's current size, so it must only run once the width is non-zero.
     */
    private fun loadProfileImage(compact: JGalleryCompact) {
        ImageLoader(itemView.context)
                .loadUrl(compact.mProfileImageUrl)
                .placeholderRes(R.drawable.ic_placeholder_gallery)
                .resize(binding.galleryProfileImage.width, binding.galleryProfileImage.height)
                .into(binding.galleryProfileImage)
    }

    /**
     * Called by the owner, not by bind, to choose whether this row shows the section letter
     * header.
     */
    fun setTitleVisible(visible: Boolean) {
        binding.sectionTitleText.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
