/*
 * Smooth scroller that stops with the target row aligned to the top of a vertical list.
 */
package com.garlator.artbasel.view.widget.singlechoice

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToStartSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
