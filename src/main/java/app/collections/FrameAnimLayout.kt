/*
 * Describes a layout resource plus the per-view animations to run inside it.
 */
package app.collections

import android.view.animation.Animation

data class FrameAnimLayout(
        val layoutRes: Int,
        val frameAnim: ArrayList<FrameAnim>
) {

    data class FrameAnim(
            val viewId: Int,
            val animation: Animation
    )
}
