package clicklistener

import android.view.View
import com.garlator.artbasel.model.enums.ArtBaselType

/**
 * Every member has a default, so implementers override only what they need. isSelectable is false
 * unless overridden.
 */
interface ItemClickListener : View.OnClickListener {

    fun onTypeSelected(type: ArtBaselType) {}
    fun onPositionSelected(position: Int) {}
    fun onRefresh() {}
    fun onPageChanged(page: Int) {}
    override fun onClick(v: View) {}
    fun onBack() {}
    /** A click on a list item, with the item it shows. */
    fun onItemClick(itemView: View, item: Any?) {}
    fun isSelectable() = false
}
