/*
 * Renders one calendar day cell in a horizontal date picker. reset blanks the cell and removes its
 * click handler. bind shows the cell, splits the formatted date into day, date and month texts,
 * and applies selected or unselected colours. The selected accent colour comes from VipCardCache,
 * keyed by the current invitation's content section.
 */
package app.booking.timeslot

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeslotDateViewBinding
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.widgets.DateUtils2
import com.garlator.artbasel.model.vip.timeslot.Days
import com.mch.artbasel.R
import vipcard.ui.VipCardCache

open class CalendarDayViewHolder(
    private val binding: TimeslotDateViewBinding,
    private val onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reset layout [TimeslotDateViewBinding] layout.
     */
    fun reset(position: Int) {
        // The cell is made invisible rather than removed, so its space stays in the row; clearing
        // the listener stops a blank cell from reacting to taps.
        binding.calendarLayout.invisible()
        binding.calendarLayout.setOnClickListener(null)
        binding.selectorIndicator.invisible()
    }

    /**
     * Every colour and visibility is set in both branches below, so a recycled holder never keeps
     * styling from the day it showed before.
     */
    fun bind(item: Days, position: Int) {
        val dayAndDate = DateUtils2.formatDayAndDate(binding.root.context, item.day, "yyyy-MM-dd")
        binding.calendarLayout.show()
        // The adapter position is stored as the view's tag, so the one listener shared by all
        // cells can find it from the clicked view.
        binding.calendarLayout.tag = position

        binding.calendarLayout.setOnClickListener(onClickListener)
        // The formatted text is expected to have three comma-separated parts, used in order as
        // day, date and month. If formatting returns null, the three texts keep whatever they
        // showed before.
        dayAndDate?.split(",")?.let {
            binding.dayText.text = it[0]
            binding.dateText.text = it[1]
            binding.monthText.text = it[2]
        }

        if (item.isSelected) {
            binding.selectorIndicator.show()
            binding.selectorIndicator.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    VipCardCache.getDefaultColor(VipCardCache.getInvitationItem()?.contentSectionKey)
                )
            )
            binding.calendarLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_100))
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Black))
            binding.dateText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    VipCardCache.getDefaultColor(
                        VipCardCache.getInvitationItem()?.contentSectionKey
                    )
                )
            )
            binding.monthText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Black))
        } else {
            binding.selectorIndicator.hide()
            binding.calendarLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_normal))
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_400))
            binding.dateText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_400))
            binding.monthText.setTextColor(ContextCompat.getColor(itemView.context, R.color.MCH_Grey_400))
        }
    }
}
