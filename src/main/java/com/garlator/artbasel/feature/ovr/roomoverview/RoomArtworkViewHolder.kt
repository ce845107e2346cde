package com.garlator.artbasel.feature.ovr.roomoverview

import android.view.View
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtworkDetailed

/**
 * The base receives a null View; nothing is inflated here.
 */
class RoomArtworkViewHolder protected constructor() :
    BaseViewHolder<JArtworkDetailed?>(null as View?) {
}
