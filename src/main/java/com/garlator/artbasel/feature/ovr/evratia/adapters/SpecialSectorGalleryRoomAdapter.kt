package com.garlator.artbasel.feature.ovr.evratia.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.RecommendationRoomsBinding
import app.showroom.ArtworkClickListener
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule

/**
 * The rooms of a special sector (SpecialSectorListData rows with a jEvent). A tap on a room is a
 * header tap, which opens the room.
 */
class SpecialSectorGalleryRoomAdapter(
    private val configModule: LandeToConfigModule?,
    private val artworkClickListener: ArtworkClickListener
) : LoadingAdapter(artworkClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecommendationRoomsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialSectorRoomViewHolder(binding, artworkClickListener, true)
    }
}
