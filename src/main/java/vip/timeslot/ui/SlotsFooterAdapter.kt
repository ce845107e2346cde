/*
 * Builds selected-slot rows as DaySlotViewHolders on top of LoadingAdapter. Each row's root view
 * gets the adapter's clickListener, and every holder receives the enabled flag from the
 * constructor.
 */
package vip.timeslot.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.VipSelectedSlotBinding
import app.booking.timeslot.DaySlotViewHolder
import app.ui.holder.BaseViewHolder

internal class SlotsFooterAdapter(private val enabled: Boolean) : LoadingAdapter(null) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = VipSelectedSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        return DaySlotViewHolder(enabled, binding)
    }
}
