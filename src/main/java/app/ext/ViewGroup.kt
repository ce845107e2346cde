/*
 * View extension helpers for reading the first child, inflating a layout into this group, and
 * changing visibility by tag at any depth.
 */
package app.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.firstChildOrNull(): View? =
    if (childCount > 0) getChildAt(0) else null

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun ViewGroup.applyVisibilityByTag(tag: Any, visibility: Int) {
    (0 until childCount).forEach {
        val child = getChildAt(it)
        val childTag = child.tag
        // Recursion runs before the tag check, so matching views nested at any depth are updated,
        // including inside a matching group.
        if (child is ViewGroup) {
            child.applyVisibilityByTag(tag, visibility)
        }
        if (tag == childTag) {
            // Values other than VISIBLE, INVISIBLE and GONE leave the child unchanged.
            when (visibility) {
                View.VISIBLE -> child.show()
                View.INVISIBLE -> child.invisible()
                View.GONE -> child.hide()
            }
        }
    }
}
