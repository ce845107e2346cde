/*
 * Sets the header row of an artwork collection grid and makes it span every column when the grid
 * is staggered. In organise mode, as reported by ArtworkListActions, it shows a grey localized
 * prompt when the header title is empty or the shared CustomViewConfig has no selected items.
 * Otherwise it shows the title in black, and both cases use the selected typeface. Outside
 * organise mode the title is grey with the regular typeface.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artworks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.core.data.localization.LocalizationSection
import com.garlator.artbasel.feature.onlinecatalog.list.ArtworkListActions
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.utils.customview.CustomViewConfig
import com.garlator.artbasel.util.FontProvider
import com.mch.artbasel.R

class CollectionItemsHeaderVH(
    itemView: View,
    private val artworkAdapter: ArtworkListActions
) : BaseViewHolder<JArtworkDetailed>(itemView) {

    @BindView(R.id.countTv)
    lateinit var countTv: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: JArtworkDetailed) {
        // The header spans all columns of a staggered grid
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }

        // Organise mode is read again on each bind, so rebinding the header after the mode changes
        // switches its style.
        if (artworkAdapter.isOrganiseMode()) {
            val headerTitle = item.headerTitle
            // Nothing selected yet: show the "select items" prompt instead of the title
            if (headerTitle?.isEmpty() == true || CustomViewConfig.current.selectedCount() == 0) {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
                countTv.text = getLocalizedString(LocalizationSection.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Black))
                // A null title with a nonzero selection count also reaches this branch.
                countTv.text = item.headerTitle
            }

            countTv.typeface = FontProvider.selectedTypeface(countTv.resources)
        } else {
            // Grey colour and regular font are set explicitly so a recycled header doesn't keep
            // organise-mode styling.
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
            countTv.text = item.headerTitle
            countTv.typeface = FontProvider.regularTypeface(countTv.resources)

        }
    }
}
