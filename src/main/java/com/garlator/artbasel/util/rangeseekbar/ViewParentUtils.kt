/*
 * Walks up through each ViewGroup ancestor of a view and reports true as soon as any asks to delay
 * its children's pressed state; the walk ends at the first parent that is not a ViewGroup.
 */
package com.garlator.artbasel.util.rangeseekbar

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * ViewParent Util
 */
object ViewParentUtils {
    @JvmStatic
    fun hasPressDelayingParent(view: View): Boolean {
        var parent: ViewParent = view.parent
        while (parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) return true
            parent = parent.getParent()
        }
        return false
    }
}
