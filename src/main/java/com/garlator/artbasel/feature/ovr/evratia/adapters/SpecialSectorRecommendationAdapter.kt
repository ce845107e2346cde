package com.garlator.artbasel.feature.ovr.evratia.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.RecommendationRoomsBinding
import app.showroom.ArtworkClickListener
import app.ui.holder.BaseViewHolder

/**
 * The suggested special rooms (JEvent rows) in the header's horizontal list. A tap is not a header
 * tap, so the listener opens the suggested room. isArchived is kept for the archived screen.
 */
class SpecialSectorRecommendationAdapter(
    private val artworkClickListener: ArtworkClickListener,
    private val isArchived: Boolean
) : LoadingAdapter(artworkClickListener) {

    private var filterActive = false
    private var expanded = false

    /** Shows each room's sectors (hybrid shows). Takes effect on the next bind. */
    fun setFilterActive(active: Boolean) {
        filterActive = active
    }

    /** Shows each room's owner under its title. Takes effect on the next bind. */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecommendationRoomsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialSectorRoomViewHolder(binding, artworkClickListener, false)
    }

    // The flags are handed to the holder before the base adapter binds the row.
    override fun bindHolder(holder: BaseViewHolder, position: Int) {
        (holder as? SpecialSectorRoomViewHolder)?.let {
            it.showSectors = filterActive
            it.expanded = expanded
        }
        super.bindHolder(holder, position)
    }
}
