/*
 * View helpers for visibility, padding, and a one-shot callback once layout gives the view a size.
 */
package app.ext

import android.view.View
import android.view.ViewTreeObserver

fun View.onSizeKnown(action: (Int, Int) -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val width = this@onSizeKnown.width
            val height = this@onSizeKnown.height

            // One nonzero dimension is enough, so width 0 and height 50 still fires; the listener
            // removes itself first, so action runs once.
            if (width > 0 || height > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action(width, height)
            }
        }
    })
}

fun View.isGone(): Boolean = visibility == View.GONE

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.hide() {
    this@hide.visibility = View.GONE
}

fun View.show() {
    this@show.visibility = View.VISIBLE
}

fun View.invisible() {
    this@invisible.visibility = View.INVISIBLE
}

/**
 * Each side defaults to its current padding, so callers change only the sides they name.
 */
fun View.setPaddingValues(
        paddingLeft: Int = this.paddingLeft,
        paddingTop: Int = this.paddingTop,
        paddingRight: Int = this.paddingRight,
        paddingBottom: Int = this.paddingBottom
) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, this.paddingTop, padding, this.paddingBottom)
}
