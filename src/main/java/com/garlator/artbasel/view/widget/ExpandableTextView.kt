/*
 * Limits a text view to a number of lines and lets callers expand it to its full height and
 * collapse it back, with or without a height animation. onMeasure looks at the laid-out text to
 * decide whether it is cut off (Collapsed) or fits (Static). expand and collapse change maxLines,
 * remeasure to find the target height, and then either jump there or animate the layout height
 * while in a transitional state. Every state change goes through changeState, which calls the one
 * registered listener. expand acts only from Collapsed and collapse only from Expanded, so calls
 * made during an animation are ignored.
 */
package com.garlator.artbasel.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows at most [collapsedMaxLines] lines until it is expanded. A text that fits
 * in those lines is Static and needs no expand toggle.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ExpandState { Static, Collapsed, Expanding, Expanded, Collapsing }

    var collapsedMaxLines = 4
        set(value) {
            field = value
            // While the view is expanded or expanding, the new limit is only stored so the full
            // text stays visible; collapse applies it later.
            if (state != ExpandState.Expanded && state != ExpandState.Expanding) maxLines = value
        }

    var state: ExpandState = ExpandState.Static
        private set

    private var stateListener: ((oldState: ExpandState, newState: ExpandState) -> Unit)? = null

    init {
        // The property initializer does not run the setter, so the default limit of 4 has to be
        // applied here before the first layout.
        maxLines = collapsedMaxLines
        ellipsize = TextUtils.TruncateAt.END
    }

    /** The listener gets the old and the new state on every change. */
    fun onStateChange(listener: (oldState: ExpandState, newState: ExpandState) -> Unit) {
        // Only one listener is kept; registering another replaces it.
        stateListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only a collapsed (or not yet known) text decides between Static and Collapsed.
        if (state == ExpandState.Static || state == ExpandState.Collapsed) {
            val textLayout = layout ?: return
            val lines = textLayout.lineCount
            // Because maxLines caps the layout, a long text shows as exactly the limit with an
            // ellipsis on the last line. For example, with a limit of 4, a 6-line text lays out as
            // 4 lines with the fourth ellipsized and counts as Collapsed. Three full lines count
            // as Static, and so does an empty layout with 0 lines.
            val truncated = lines > 0 &&
                    (lines > collapsedMaxLines || textLayout.getEllipsisCount(lines - 1) > 0)
            val newState = if (truncated) ExpandState.Collapsed else ExpandState.Static
            if (newState != state) {
                // The change is posted rather than made during measuring, so the listener runs
                // outside the layout pass. The state is checked again because an expand may have
                // started in between.
                post { if (state == ExpandState.Static || state == ExpandState.Collapsed) changeState(newState) }
            }
        }
    }

    fun expand(animate: Boolean) {
        if (state != ExpandState.Collapsed) return
        // The current height is read before maxLines changes and becomes the animation's start
        // value.
        val startHeight = height
        maxLines = Int.MAX_VALUE
        animateHeight(animate, startHeight, ExpandState.Expanding, ExpandState.Expanded)
    }

    fun collapse(animate: Boolean) {
        if (state != ExpandState.Expanded) return
        val startHeight = height
        maxLines = collapsedMaxLines
        animateHeight(animate, startHeight, ExpandState.Collapsing, ExpandState.Collapsed)
    }

    /** Expands a collapsed text and collapses an expanded one. */
    fun toggle(animate: Boolean) {
        if (state == ExpandState.Expanded) collapse(animate) else expand(animate)
    }

    private fun animateHeight(animate: Boolean, startHeight: Int, during: ExpandState, end: ExpandState) {
        // Measures at the current width with unbounded height to get the height that the new
        // maxLines needs.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val endHeight = measuredHeight
        // When there is no animation, or the height would not change, the view goes straight to
        // the end state and relayouts.
        if (!animate || startHeight == endHeight) {
            changeState(end)
            requestLayout()
            return
        }
        changeState(during)
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = 300
            addUpdateListener {
                // Pins the layout height to each animated value, which needs the view to have
                // layout params.
                layoutParams.height = it.animatedValue as Int
                requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Restores wrap_content so the view sizes to its text again once the animation
                    // is over.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                    changeState(end)
                }
            })
            start()
        }
    }

    private fun changeState(newState: ExpandState) {
        // Repeated states are dropped, so the listener only sees real changes.
        if (newState == state) return
        val oldState = state
        state = newState
        stateListener?.invoke(oldState, newState)
    }
}
