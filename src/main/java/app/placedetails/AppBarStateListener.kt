/*
 * Turns AppBarLayout scroll offsets into a collapsed or expanded signal. onOffsetChanged compares
 * each offset with the scroll range minus a threshold and calls the abstract onStateChanged only
 * when the state flips. Starting from IDLE, the first offset always reports a state. Every raw
 * offset is also handed to PinMenuHolder.
 */
package app.placedetails

import com.garlator.artbasel.newfeature.utils.longpress.PinMenuHolder
import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener(private val threshold: Int) :
    AppBarLayout.OnOffsetChangedListener {
    private var state = AppBarState.IDLE

    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Example: with a scroll range of 300 and a threshold of 50, any |offset| of 250 or more
        // counts as collapsed.
        if (Math.abs(offset) >= appBarLayout.totalScrollRange - threshold) {
            if (state != AppBarState.COLLAPSED) onStateChanged(
                appBarLayout,
                AppBarState.COLLAPSED
            )
            state = AppBarState.COLLAPSED
        } else {
            if (state != AppBarState.EXPANDED) onStateChanged(
                appBarLayout,
                AppBarState.EXPANDED
            )
            state = AppBarState.EXPANDED
        }
        PinMenuHolder.setSharedValue(offset)
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState)

}
