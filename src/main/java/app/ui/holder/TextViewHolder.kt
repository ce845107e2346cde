/*
 * Shows a catalog item's show name and year in a full-width row; the item view must be a TextView
 * and the item a CatalogItemInfo, or the casts throw ClassCastException.
 */
package app.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo

class TextViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(item: Any?) {
        bindShowName(item as CatalogItemInfo)
    }

    fun bindShowName(item: CatalogItemInfo) {
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }

        (itemView as TextView).text = item.showNameAndYear
    }
}
