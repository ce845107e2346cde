/*
 * Lists events as clickable rows. An optional TimePlaceListener is passed to each holder, and
 * matching events can be flagged as having unread notifications.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EventListItemBinding
import app.ui.holder.BaseViewHolder
import app.ui.holder.EventViewHolder
import com.garlator.artbasel.feature.event.details.timeplace.TimePlaceBinding.TimePlaceListener
import com.garlator.artbasel.model.JEvent

class EventAdapter(onClickListener: View.OnClickListener, private val listener: TimePlaceListener? = null) : LoadingAdapter(onClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = EventListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        // A null listener is passed on as is when none was given.
        return EventViewHolder(binding, listener)
    }

    /**
     * Every item must be a JEvent, or the cast fails. Ids are compared as strings, and flags are
     * only ever set to true, never cleared.
     */
    fun markNotifications(unreadEvents: List<String>) {
        for (event in items) {
            if (unreadEvents.contains((event as JEvent).id.toString())) {
                event.hasNotification = true
            }
        }
        notifyDataSetChanged()
    }
}
