/*
 * Shows a section header row: bind casts the item, takes the value string of its notificationTitle
 * and sets the text that getTitleLabel returns for it.
 */
package app.notifications

import android.content.Context
import app.binding.NotificationCenterListParentBinding
import app.zalrevex.event.AbstractImageViewHolder
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import org.koin.core.component.KoinComponent

class TitleViewHolder(private var dateFormatter: NotificationDateFormatter?,private var itemViewBinding: NotificationCenterListParentBinding) : AbstractImageViewHolder(itemViewBinding.root), KoinComponent {

    override fun bind(item: Any) {
        bindTitle(item as JsonNotificationListResponse)
    }

    /**
     * Both image size hooks return 0 for header rows.
     */
    override fun resolveImageWidth(context: Context): Int {
        return 0
    }

    override fun resolveImageHeight(context: Context): Int {
        return 0
    }

    fun bindTitle(item: JsonNotificationListResponse) {
        // A null title leaves the text as it was, while a null formatter sets the text to null.
        item.notificationTitle?.value?.let {
            itemViewBinding.txtNotificationCenterParent.text = dateFormatter?.getTitleLabel(it)
        }
    }
}
