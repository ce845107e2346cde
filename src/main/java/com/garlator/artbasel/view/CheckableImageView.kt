/*
 * An image view that implements Checkable and reports android:state_checked in its drawable state
 * while checked, so a state-list drawable or tint can draw a checked look. setChecked stores the
 * flag and refreshes the drawable state only when the value changes. toggle goes through the
 * isChecked property setter, which is setChecked, so it takes the same refresh path.
 */
package com.garlator.artbasel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that supports the 'checked' state.
 * Allows to use of an {@link ImageView} as a button.
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatImageView(context!!, attrs), Checkable {

    private var checked: Boolean = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot beyond the caller's request is reserved because mergeDrawableStates writes
        // state_checked into the array's free space and needs room for it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun setChecked(check: Boolean) {
        if (checked == check) {
            return
        }
        checked = check
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    companion object {
        /**
         * Shared by all instances and never modified, so one array serves every merge.
         */
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
