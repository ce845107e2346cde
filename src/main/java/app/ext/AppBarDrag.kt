/*
 * Turns dragging of an AppBarLayout on or off through a shared flag. The drag callback reads that
 * flag each time a drag starts, so flipping it takes effect without reinstalling anything. The
 * callback is installed again only when the layout params differ from the last installed ones.
 */
package app.ext

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference

/**
 * File-level state: each layout passed gets the callback, and the flag below
 * applies to all of them.
 */
private var initialized: Boolean = false

/**
 * A weak reference, so a discarded layout is not kept alive. It is compared by identity to decide
 * whether to install again.
 */
private var installedParams: WeakReference<CoordinatorLayout.LayoutParams>? = null

private var dragDisabled: Boolean = false
    private set

private fun installDragCallback(params: CoordinatorLayout.LayoutParams) {
    if (!initialized || installedParams?.get() !== params) {
        initialized = true
        installedParams = WeakReference(params)

        // The cast below requires the existing behavior to be an AppBarLayout.Behavior or null.
        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }

        (params.behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return !dragDisabled
            }
        })
    }
}

/**
 * The cast requires the AppBarLayout to be a direct child of a CoordinatorLayout.
 */
fun AppBarLayout.disableDrag() {
    dragDisabled = true
    installDragCallback(layoutParams as CoordinatorLayout.LayoutParams)
}

fun AppBarLayout.enableDrag() {
    dragDisabled = false
    installDragCallback(layoutParams as CoordinatorLayout.LayoutParams)
}
