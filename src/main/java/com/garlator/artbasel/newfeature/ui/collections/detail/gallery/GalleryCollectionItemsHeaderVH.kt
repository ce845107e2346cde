/*
 * Binds the header row above a list of galleries. It uses the same select-mode rules as the event
 * header to choose between the header title and a localized select-items prompt, black or grey
 * text, and the selection or default typeface. Instead of spanning a staggered grid, it gives the
 * count view wrap-content LinearLayout params with a right margin.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.gallery

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.catalog.CatalogAdapter
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.newfeature.utils.customview.CustomViewConfig
import com.garlator.artbasel.util.FontProvider
import com.garlator.artbasel.core.content.localization.LocalizationSection
import com.mch.artbasel.R

class GalleryCollectionItemsHeaderVH(
    itemView: View, private val adapter: CatalogAdapter<JGalleryCompact>
) : BaseViewHolder<JGalleryCompact>(itemView) {

    @BindView(R.id.tv_data_count)
    lateinit var countTv: TextView

    /**
     * One params object is built per holder and reused on every bind, so the margin set in init
     * applies to each row this holder binds.
     */
    private val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )

    init {
        ButterKnife.bind(this, itemView)
        // setMargins takes left, top, right and bottom in pixels. This is a right-only margin of
        // 16 pixels that does not scale with screen density.
        layoutParams.setMargins(
            0,
            0,
            16,
            0
        )
    }

    override fun bind(item: JGalleryCompact) {
        countTv.layoutParams = layoutParams

        // In select mode the prompt replaces an empty title or an empty selection
        if (adapter.isSelectMode && (item.headerTitle?.isEmpty() == true || CustomViewConfig.selectedItemCount() == 0)) {
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
            countTv.text = localize(LocalizationSection.APP_COLLECTIONS, "selectItemsHeadingLabel")
        } else if (adapter.isSelectMode) {
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Black))
            countTv.text = item.headerTitle
        } else {
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
            countTv.text = item.headerTitle
        }
        countTv.typeface = if (adapter.isSelectMode) {
            FontProvider.selectionTypeface(countTv.resources)
        } else {
            FontProvider.defaultTypeface(countTv.resources)
        }
    }
}
