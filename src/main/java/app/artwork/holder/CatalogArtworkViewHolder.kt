/*
 * Adapts a catalog entry to an ArtworkItemHolder by registering itself as that holder's interface
 * and forwarding the entry's artwork; a null artwork leaves the previous binding in place.
 */
package app.artwork.holder

import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo

class CatalogArtworkViewHolder(private val mViewHolder: ArtworkItemHolder) : BaseViewHolder(mViewHolder.itemView), DelayedRunner {

    init {
        mViewHolder.setArtworkHolderInterface(this)
    }

    override fun bind(item: Any) {
        bindCatalogItem(item as CatalogItemInfo)
    }

    fun bindCatalogItem(item: CatalogItemInfo) {
        if (item.artwork != null) {
            mViewHolder.bindArtwork(item.artwork)
        }
    }

}
