/*
 * Turns compact gallery records into catalog list rows, each built from a gallery item binding,
 * and shows or hides a letter heading per row from its view type. The mode sets the base adapter's
 * flag, which is true only for mode 0, and is also given to every GalleryViewHolder. Stable ids
 * come from each gallery's id. getItemViewType changes the first row's type when that gallery has
 * no first letter, so bindItem then hides its heading.
 */
package catalog.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.artwork.holder.GalleryViewHolder
import app.binding.ViewGalleryListItemBinding
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JGalleryCompact
import org.koin.core.component.KoinComponent

internal class GalleryAdapter(clickListener: View.OnClickListener, private val mode: Int) : CatalogAdapter(clickListener, mode == 0), KoinComponent {

    /**
     * NONE mode means no locking. The first access happens when a view holder is first created.
     */
    private val strings: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

    init {
        // Ids come from getItemId, which uses the gallery id, so rows stay tied to their galleries
        // when the data changes.
        setHasStableIds(true)
    }

    // 8967 is the view type of a row that shows its letter heading
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // The hard cast relies on every holder coming from createItemViewHolder.
        val galleryViewHolder = holder as GalleryViewHolder
        galleryViewHolder.setTitleVisible(itemViewType == 8967)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ViewGalleryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        // The favorite toggle only shows state. Making it disabled and not clickable leaves taps
        // to the row's click listener.
        binding.favoriteToggle.isEnabled = false
        binding.favoriteToggle.isClickable = false
        // The other-locations label is looked up once for each holder created and is passed in
        // with the mode.
        return GalleryViewHolder(binding, strings.labelsRepository.getLabel("galleryOtherLocationsLabel"), mode)
    }

    /**
     * A position with no item gives -1 as its id.
     */
    override fun getItemId(position: Int): Long = (getItem(position) as JGalleryCompact?)?.id ?: -1

    override fun getItemViewType(position: Int): Int {
        val itemViewType = super.getItemViewType(position)
        // Only position 0 is checked. For example, if the base type is 8967 and the first
        // gallery's firstLetter is null or "", type 0 is returned, so bindItem hides the heading.
        if (position == 0 && itemViewType == 8967) {
            val item = getItem(0) as JGalleryCompact?
            if (item != null && TextUtils.isEmpty(item.firstLetter)) return 0
        }
        return itemViewType
    }
}
