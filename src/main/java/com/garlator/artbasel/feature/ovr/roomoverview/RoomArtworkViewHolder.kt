package com.garlator.artbasel.feature.ovr.roomoverview

import android.view.View
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtworkDetailed

/**
 * Holds a [JArtworkDetailed] row. Nothing is inflated here: the subclass hands in the row view.
 */
abstract class RoomArtworkViewHolder protected constructor(itemView: View) :
    BaseViewHolder(itemView) {
}
