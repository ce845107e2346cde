/*
 * Renders an artist header row in a RecyclerView. Butterknife binds the name view once on
 * construction, and each bind call stretches the row across the staggered grid before writing the
 * artist's name.
 */
package com.garlator.artbasel.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.mch.artbasel.R

class ArtistDetailViewHolder(itemView: View) :
        BaseViewHolder<CatalogItemInfo>(itemView) {

    @BindView(R.id.artist_name)
    lateinit var artistNameTextView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: CatalogItemInfo) {
        val layoutParams = itemView.layoutParams
        // Full span makes the row cover every staggered-grid column instead of a single one.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        item.artist?.apply {
            artistNameTextView.text = name
        }
    }
}
