package app.notifications

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.NotificationChildBinding
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.zalrevex.event.AbstractImageViewHolder
import app.widgets.TypefaceCache
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.koin.core.component.KoinComponent

class NotificationViewHolder(private var dateFormatter: NotificationDateFormatter?, private var itemViewBinding: NotificationChildBinding,
                             private val clickListener: View.OnClickListener?) : AbstractImageViewHolder(itemViewBinding.root), KoinComponent {

    /**
     * The item must be a JsonNotificationListResponse, or the cast throws ClassCastException.
     */
    override fun bind(item: Any) {
        bindNotification(item as JsonNotificationListResponse)
    }

    override fun resolveImageWidth(context: Context): Int {
        return 0
    }

    override fun resolveImageHeight(context: Context): Int {
        return 0
    }

    fun bindNotification(item: JsonNotificationListResponse) {
        val accessibilityLabels = AccessibilityStrings
        val unreadNotification = accessibilityLabels.getLabel("unreadNotificationLabel")
        val readNotification = accessibilityLabels.getLabel("readNotificationLabel")
        val leftSwipeToDelete = accessibilityLabels.getLabel("swipeLeftDeleteLabel")

        val title = item.title
        itemViewBinding.childTitle.text = title
        itemViewBinding.childDescription.text = item.description

        // Both the title category and the published date are needed to format the time.
        if (item.notificationTitle != null && item.publishedDate != null) {
            val startDate = dateFormatter?.formatPushDate(itemViewBinding.root.context, item.notificationTitle!!, item.publishedDate!!)
            itemViewBinding.childTime.text = startDate
            // The swipe-to-delete hint rides on the time's content description, so screen readers
            // announce it after the time.
            itemViewBinding.childTime.contentDescription = "$startDate, $leftSwipeToDelete"
        }

        // Informative notifications show the info icon and get the click listener only while
        // unread. All other types always get it and show the next arrow.
        if (item.notificationType != null && item.notificationType == NotificationDateFormatter.NotificationType.INFORMATIVE.value) {
            itemViewBinding.infoIv.show()
            itemViewBinding.nextBtnIv.hide()
            if (item.unread) {
                itemViewBinding.root.setOnClickListener(clickListener)
            }
        } else {
            itemViewBinding.nextBtnIv.show()
            itemViewBinding.infoIv.hide()
            itemViewBinding.root.setOnClickListener(clickListener)
        }
        // Unread rows get the title typeface, the dot, a highlighted background, darker
        // description text and the unread divider. Read rows swap each of these back.
        if (item.unread) {
            // The read state is spoken before the title so screen reader users hear it first.
            itemViewBinding.childTitle.contentDescription = "$unreadNotification. $title"
            itemViewBinding.childTitle.typeface = TypefaceCache.getTitleTypeface(itemView.resources)
            itemViewBinding.imgNotificationDot.show()
            itemViewBinding.childNotificationLayout.setBackgroundColor(ContextCompat.getColor(itemViewBinding.root.context, R.color.mch_color_light_base_neutrals_100))
            itemViewBinding.childDescription.setTextColor(ContextCompat.getColor(itemViewBinding.root.context, R.color.mch_color_light_base_neutrals_900))
            itemViewBinding.dividerUnread.show()
            itemViewBinding.dividerRead.hide()
        } else {
            itemViewBinding.childTitle.contentDescription = "$readNotification. $title"
            itemViewBinding.childTitle.typeface = TypefaceCache.getRegularTypeface(itemView.resources)
            itemViewBinding.imgNotificationDot.invisible()
            itemViewBinding.childNotificationLayout.setBackgroundColor(ContextCompat.getColor(itemViewBinding.root.context, R.color.mch_color_light_base_neutrals_0))
            itemViewBinding.childDescription.setTextColor(ContextCompat.getColor(itemViewBinding.root.context, R.color.mch_color_light_base_neutrals_700))
            itemViewBinding.dividerUnread.hide()
            itemViewBinding.dividerRead.show()
        }
    }
}
