/*
 * Binds a compact artist entry into a list row: a section letter, the name (also used as the
 * image's content description) and a thumbnail. The thumbnail is loaded at pixel dimensions read
 * once from resources, with a placeholder when there is no image URL. Whether the section letter
 * shows is decided separately through setLetterVisible.
 */
package app.artwork.holder

import android.text.TextUtils
import android.view.View
import com.garlator.artbasel.model.java.JArtistCompact
import com.mch.artbasel.R
import app.binding.ViewholderArtistBinding
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder

class ArtistCompactHolder(
    private val binding: ViewholderArtistBinding,
    private val position: Int
)
    : BaseViewHolder(binding.root)
{
    private val thumbnailWidth: Int
    private val thumbnailHeight: Int

    init
    {
        thumbnailWidth = binding.root.resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_width)
        thumbnailHeight = binding.root.resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_height)
    }

    /**
     * Casts without a check, so null or any item that isn't a JArtistCompact throws.
     */
    override fun bind(item: Any?)
    {
        bindArtist(item as JArtistCompact)
    }

    fun bindArtist(artistCompact: JArtistCompact)
    {
        binding.sectionTitle.text = artistCompact.firstLetter
        binding.artistName.text = artistCompact.mName
        binding.artistImage.contentDescription = artistCompact.mName
        // TextUtils.isEmpty counts null as missing too, so a null URL also takes the placeholder
        // branch.
        if (!TextUtils.isEmpty(artistCompact.mImageUrl))
        {
            ImageLoader(binding.root.context).loadUrl(artistCompact.mImageUrl)
                .resize(thumbnailWidth, thumbnailHeight)
                .placeholderRes(R.drawable.placeholder_images)
                .into(binding.artistImage)
        }
        else
        {
            // No image URL: show the placeholder only
            ImageLoader(binding.root.context)
                .loadResource(R.drawable.placeholder_images)
                .into(binding.artistImage)
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden letter gives its space back to the row.
     */
    fun setLetterVisible(visible: Boolean) {
        binding.sectionTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
