/*
 * Base adapter for catalog lists that reads item ids from ICompact items and, when section headers
 * are enabled, marks rows starting a new first letter with TYPE_LETTER. Subclasses read that view
 * type while binding to show or hide the letter.
 */
package catalog.list

import android.text.TextUtils
import android.view.View
import adapters.LoadingAdapter
import com.garlator.artbasel.model.java.ICompact

abstract class CatalogAdapter(
    clickListener: View.OnClickListener,
    private var showSectionHeaders: Boolean
) : LoadingAdapter(clickListener) {

    override fun getItemId(position: Int): Long {
        // Every item is cast to ICompact, so any other item type throws here.
        return (items[position] as ICompact).id
    }

    // An item of view type 0 starting a new first letter is shown with its letter header
    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        if (showSectionHeaders && type == 0) {
            if (position == 0) {
                return TYPE_LETTER
            }
            // For first letters A, A, B, positions 0 and 2 get TYPE_LETTER while 1 keeps type 0;
            // TextUtils.equals treats two null letters as equal.
            if (!TextUtils.equals((items[position] as ICompact).firstLetter, (items[position - 1] as ICompact).firstLetter)) {
                return TYPE_LETTER
            }
        }
        return type
    }

    companion object {

        internal const val TYPE_LETTER = 8967
    }
}
