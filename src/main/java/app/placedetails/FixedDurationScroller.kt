package app.placedetails

import android.content.Context
import android.os.Build
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * flywheel defaults to true for apps targeting HONEYCOMB or later.
 */
class FixedDurationScroller(
  context: Context,
  interpolator: Interpolator? = null, flywheel: Boolean = context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB
) : Scroller(context, interpolator, flywheel) {

  companion object {

    /**
     * Fixed Duration to be used on each swipe movement.
     */
    private const val SPEED_SCROLL_DURATION = 1300
  }

  /**
   * Ignores the requested duration and always scrolls with the fixed one.
   */
  override fun startScroll(
    startX: Int,
    startY: Int,
    dx: Int,
    dy: Int,
    duration: Int
  ) {
    super.startScroll(startX, startY, dx, dy, SPEED_SCROLL_DURATION)
  }

  /**
   * Without this override, the four-argument call would use Scroller's default duration instead of
   * 1300 ms.
   */
  override fun startScroll(
    startX: Int,
    startY: Int,
    dx: Int,
    dy: Int
  ) {
    super.startScroll(startX, startY, dx, dy, SPEED_SCROLL_DURATION)
  }

}
