/*
 * Binds the notification list to RecyclerView rows through LoadingAdapter. Each item's
 * notificationViewType picks the row kind, and createItemViewHolder builds a TitleViewHolder for
 * section headers or a NotificationViewHolder for anything else, handing both the shared date
 * formatter.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.NotificationCenterListParentBinding
import app.binding.NotificationChildBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse

class NotificationListAdapter(private val formatter: NotificationDateFormatter?, private val notificationClickListener: View.OnClickListener?) : LoadingAdapter(notificationClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == NotificationDateFormatter.ViewType.TYPE_TITLE.value) {
            return TitleViewHolder(formatter, NotificationCenterListParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
       return NotificationViewHolder(formatter, NotificationChildBinding.inflate(LayoutInflater.from(parent.context), parent, false), notificationClickListener)
    }

    fun setItems(items: ArrayList<JsonNotificationListResponse>) {
        // The adapter shares the caller's list, so the caller's later changes show after a notify.
        @Suppress("UNCHECKED_CAST")
        this.items = items as MutableList<Any?>
        notifyDataSetChanged()
    }

    /**
     * Items without a view type report 2, which createItemViewHolder treats like any non-title
     * value and turns into a NotificationViewHolder. Every item must be a
     * JsonNotificationListResponse or the cast throws.
     */
    override fun getItemViewType(position: Int)= (items[position] as JsonNotificationListResponse).notificationViewType?.value ?: 2
}
