/*
 * Animates a view's height from startHeight to targetHeight by rewriting its layout height and
 * requesting a new layout on each frame.
 */
package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation (
        private val v: View,
        private val targetHeight: Int,
        private val startHeight: Int
) : Animation() {

    override fun willChangeBounds() : Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Linear blend truncated toward zero: start 100, target 300, time 0.5 gives 200.
        val newHeight = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        v.layoutParams.height = newHeight
        v.requestLayout()
    }
}
