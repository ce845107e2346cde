/*
 * Sets the header row of an artist collection list, choosing the count label's text, colour and
 * font from whether the adapter is in organise mode. In organise mode it shows a grey localized
 * prompt when the header title is empty or the shared CustomViewConfig reports no selected items,
 * and otherwise shows the title in black; both cases use the selected typeface. Outside organise
 * mode the title is shown in grey with the regular typeface. The label's layout params are built
 * once per holder and reapplied on every bind.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.common.CatalogAdapter
import com.garlator.artbasel.core.data.localization.LocalizationSection
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.newfeature.utils.customview.CustomViewConfig
import com.garlator.artbasel.util.FontProvider
import com.mch.artbasel.R

class ArtistCollectionItemsHeaderVH(
    itemView: View,
    private val adapter: CatalogAdapter<JArtistCompact>
) : BaseViewHolder<JArtistCompact>(itemView) {

    @BindView(R.id.countTv)
    lateinit var countTv: TextView

    /**
     * Kept per holder and assigned to countTv on each bind, so the right margin set in init is
     * reapplied to recycled views.
     */
    private val layoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    init {
        ButterKnife.bind(this, itemView)
        // setMargins takes raw pixels, so this 16 is not scaled by screen density.
        layoutParams.setMargins(0,0,16,0)
    }

    override fun bind(item: JArtistCompact) {
        countTv.layoutParams = layoutParams

        if (adapter.isOrganiseMode()) {
            val headerTitle = item.headerTitle
            // Nothing selected yet: show the "select items" prompt instead of the title
            if (headerTitle?.isEmpty() == true || CustomViewConfig.current.selectedCount() == 0) {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
                countTv.text = getLocalizedString(LocalizationSection.APP_COLLECTIONS, "selectItemsHeadingLabel")
            } else {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Black))
                // A null title with a nonzero selection count also lands here, because the null
                // check above only matches an empty, non-null title.
                countTv.text = item.headerTitle
            }

            countTv.typeface = FontProvider.selectedTypeface(countTv.resources)
        } else {
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
            countTv.text = item.headerTitle
            countTv.typeface = FontProvider.regularTypeface(countTv.resources)
        }
    }
}
