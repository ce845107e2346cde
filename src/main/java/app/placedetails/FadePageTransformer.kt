/*
 * Fades ViewPager pages by their distance from center. Alpha follows 1 − |position|, is clamped to
 * at least 0.5 and snaps to 1 above 0.87.
 */
package app.placedetails

import android.view.View
import androidx.viewpager.widget.ViewPager

class FadePageTransformer : ViewPager.PageTransformer {

  override fun transformPage(
      view: View,
      position: Float
  ) {

    val percent = (if (position > 0) 1 - position else position + 1)
    var transformFactor = if (percent <= 0.5) .5f else percent
    transformFactor = if (transformFactor > 0.87) 1f else transformFactor

    view.alpha = transformFactor
  }
}
