/*
 * Binds the header row above a list of events. It shows either the event header title or a
 * localized select-items prompt, and sets the text colour and typeface from the adapter's select
 * mode and the count returned by CustomViewConfig.selectedItemCount().
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.catalog.CatalogAdapter
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.utils.customview.CustomViewConfig
import com.garlator.artbasel.util.FontProvider
import com.garlator.artbasel.core.content.localization.LocalizationSection
import com.mch.artbasel.R

class EventCollectionItemsHeaderVH(
    itemView: View, private val adapter: CatalogAdapter<JEvent>
) : BaseViewHolder<JEvent>(itemView) {

    @BindView(R.id.tv_data_count)
    lateinit var countTv: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: JEvent) {
        // Under a StaggeredGridLayoutManager the header is marked full span, so it stretches
        // across every column instead of filling one cell. With any other layout manager the
        // params are left unchanged.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams)
            (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true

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
        // The typeface is chosen only by select mode, apart from the colour branches above, so the
        // prompt and the title share the selection typeface.
        countTv.typeface = if (adapter.isSelectMode) {
            FontProvider.selectionTypeface(countTv.resources)
        } else {
            FontProvider.defaultTypeface(countTv.resources)
        }
    }
}
