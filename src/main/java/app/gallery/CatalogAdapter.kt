/*
 * Shows a single gallery detail row in a loading list. The init block reads map settings once and
 * places one CatalogItemInfo at index 0. Each created holder gets the booth and contact callbacks
 * along with those settings. updateGallery puts a gallery into that row and redraws only that row.
 */
package app.gallery

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GalleryDetailsBinding
import app.storage.MapSettingsDao
import app.ui.holder.BaseViewHolder
import app.ui.holder.GalleryViewHolder
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JMapSettings

open class CatalogAdapter(
    private val onBoothClick: (JGalleryDetailed?, String?) -> Unit,
    private val onContactClick: (String) -> Unit
) : LoadingAdapter(null) {
    private val mapSettings: JMapSettings?

    companion object {
        private const val DETAILS = 0
    }

    init {
        mapSettings = MapSettingsDao.getInstance()?.getSettings()
        items.add(CatalogItemInfo())
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return GalleryViewHolder(GalleryDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBoothClick, onContactClick, mapSettings)
    }

    /**
     * This casts index 0 to CatalogItemInfo, so it relies on the init item still sitting first in
     * items.
     */
    fun updateGallery(gallery: JGalleryDetailed) {
        (items[DETAILS] as CatalogItemInfo).gallery = gallery
        notifyItemChanged(DETAILS)
    }
}
