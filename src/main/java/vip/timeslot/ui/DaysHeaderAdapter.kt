/*
 * Builds confirmed-slot rows as TimeSlotItemViewHolders on top of LoadingAdapter. Each row's root
 * view gets the adapter's clickListener, and the enabled flag from the constructor is passed to
 * every holder.
 */
package vip.timeslot.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.VipConfirmedSlotBinding
import app.booking.timeslot.TimeSlotItemViewHolder
import app.ui.holder.BaseViewHolder

internal class DaysHeaderAdapter(private val enabled: Boolean) : LoadingAdapter(null) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = VipConfirmedSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        return TimeSlotItemViewHolder(enabled, binding)
    }
}
