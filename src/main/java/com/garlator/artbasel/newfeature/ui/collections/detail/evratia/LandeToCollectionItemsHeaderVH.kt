/*
 * Renders the header row of a JEvent list, stretching it across every column of a staggered grid
 * and styling the count label by the adapter's selection mode. In selection mode the label is bold
 * and shows either a localized prompt in grey or the item's header title in black; outside it the
 * title is shown in grey regular type.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.evratia

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.catalog.CatalogAdapter
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.utils.customview.CustomViewConfig
import com.garlator.artbasel.data.remote.localization.LocalizationSection
import com.garlator.artbasel.util.FontProvider
import com.mch.artbasel.R

class LandeToCollectionItemsHeaderVH(itemView: View, private val adapter: CatalogAdapter<JEvent>) :
    BaseViewHolder<JEvent>(itemView) {

    @BindView(R.id.tv_data_count)
    lateinit var countTv: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: JEvent) {
        // Only staggered-grid params have isFullSpan, so under any other layout manager the header
        // keeps its normal span.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
        if (adapter.isSelectionMode()) {
            // The prompt wins whenever the selected count is 0; a null title is not counted as
            // empty, so with items selected it reaches the black-title branch.
            if (item.getHeaderTitle()
                    ?.isEmpty() == true || CustomViewConfig.getSelectedCount() == 0
            ) {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
                countTv.text =
                    getLocalizedString(LocalizationSection.APP_COLLECTIONS,"selectItemsHeadingLabel")
            } else {
                countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Black))
                countTv.text = item.getHeaderTitle()
            }
            countTv.typeface = FontProvider.getBoldTypeface(countTv.resources)
        } else {
            countTv.setTextColor(countTv.resources.getColor(R.color.MCH_Grey_500))
            countTv.text = item.getHeaderTitle()
            countTv.typeface = FontProvider.getRegularTypeface(countTv.resources)
        }
    }
}
