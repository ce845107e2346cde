package com.garlator.artbasel.feature.ovr.evratia.adapters

import android.content.Context
import android.view.ViewGroup
import app.binding.RecommendationRoomsBinding
import app.ext.hide
import app.ext.show
import app.showroom.ArtworkClickListener
import app.zalrevex.event.AbstractImageViewHolder
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.SpecialSectorListData
import kotlin.math.roundToInt

/**
 * One room card of the special-sector screen: a gallery account (SpecialSectorListData with a
 * galleryList) or a room (SpecialSectorListData with a jEvent, or a plain JEvent). A tap on a
 * gallery reports onOwnerSelected; a tap on a room reports onEventSelected with headerClicks as
 * its header flag.
 */
class SpecialSectorRoomViewHolder(
    private val binding: RecommendationRoomsBinding,
    private val clickListener: ArtworkClickListener,
    private val headerClicks: Boolean
) : AbstractImageViewHolder(binding.root) {

    /** Set by the adapter before each bind: show the room's sectors, and its owner's name. */
    var showSectors = false
    var expanded = false

    // The card is about 88% of the screen width, which is also the image height.
    private val cardWidth: Int = binding.root.resources.displayMetrics.let { (it.widthPixels * 0.88).roundToInt() }

    override fun resolveImageWidth(context: Context): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun resolveImageHeight(context: Context): Int = cardWidth

    override fun bind(item: Any?) {
        binding.nowLive.hide()
        binding.curatorView.hide()
        when {
            item is SpecialSectorListData && item.galleryList != null -> {
                val gallery = item.galleryList
                binding.roomTitle.text = gallery.name ?: ""
                binding.galleryName.hide()
                binding.visitedTv.hide()
                binding.roomInsightsView.hide()
                loadImagePlain(gallery.imageUrl, binding.image)
                binding.root.setOnClickListener { clickListener.onOwnerSelected(gallery, true) }
            }
            item is SpecialSectorListData -> item.jEvent?.let { bindEvent(it) }
            item is JEvent -> bindEvent(item)
        }
    }

    private fun bindEvent(event: JEvent) {
        binding.roomTitle.text = event.title ?: ""
        val owner = event.ownerAccount?.name
        if (expanded && !owner.isNullOrBlank()) {
            binding.galleryName.text = owner
            binding.galleryName.show()
        } else {
            binding.galleryName.hide()
        }
        if (event.alreadyVisited == true) binding.visitedTv.show() else binding.visitedTv.hide()
        if (showSectors) {
            binding.roomInsightsView.populateHybridSectors(event, false)
        } else {
            binding.roomInsightsView.hide()
        }
        loadImage(event.eventImage, binding.image, event.canSeeDetails, isIGenderedSensitive = false)
        binding.root.setOnClickListener { clickListener.onEventSelected(event, headerClicks) }
    }
}
