package com.garlator.artbasel.feature.ovr.evratia.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.RecommendationRoomsBinding
import app.showroom.ArtworkClickListener
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule

/**
 * The galleries of an archived special sector (SpecialSectorListData rows with a galleryList); a
 * tap reports the gallery's account.
 */
class ArchivedSpecialSectorGalleryRoomAdapter(
    private val configModule: LandeToConfigModule?,
    private val artworkClickListener: ArtworkClickListener
) : LoadingAdapter(artworkClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecommendationRoomsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialSectorRoomViewHolder(binding, artworkClickListener, true)
    }
}
