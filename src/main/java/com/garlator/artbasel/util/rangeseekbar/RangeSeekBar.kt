/*
 * Draws a track with two round thumbs and turns touch positions into values. xOf maps a value to
 * an x coordinate and valueOf maps back, both over a track inset by one thumb radius on each side.
 * onDraw uses xOf and drag uses valueOf. Every change, from setRange or from a drag, goes through
 * update, which clamps the pair and notifies the listener.
 */
package com.garlator.artbasel.util.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A seek bar with two thumbs that select a range [progressStart, progressEnd] within [0, max].
 * max comes from android:max in the layout (100 when absent).
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSimpleRangeSeekBarChangeListener {
        fun onValuesChanged(bar: RangeSeekBar, minValue: Int, maxValue: Int, isFromUser: Boolean)
    }

    val max: Int = attrs?.getAttributeIntValue(ANDROID_NS, "max", 100) ?: 100

    var progressStart = 0
        private set

    /**
     * Starting at max makes the whole range selected at first.
     */
    var progressEnd = max
        private set

    private var listener: OnSimpleRangeSeekBarChangeListener? = null
    private val density = resources.displayMetrics.density
    /**
     * This is ten density-independent pixels: at density 2 the radius is 20 px.
     */
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; strokeWidth = 4 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** The thumb being dragged: 0 none, 1 start, 2 end. */
    private var dragged = 0
    private var downX = 0f
    private var dragging = false

    fun setOnSimpleRangeSeekBarChangeListener(listener: OnSimpleRangeSeekBarChangeListener?) {
        this.listener = listener
    }

    /** Selects [start, end], each kept within [0, max] and start no greater than end. */
    fun setRange(start: Int, end: Int) {
        update(start, end, false)
    }

    private fun update(start: Int, end: Int, fromUser: Boolean) {
        // end is clamped first and start then to [0, newEnd]. With max 100, setRange(80, 30) gives
        // 30..30 and setRange(-5, 150) gives 0..100.
        val newEnd = end.coerceIn(0, max)
        val newStart = start.coerceIn(0, newEnd)
        progressStart = newStart
        progressEnd = newEnd
        invalidate()
        // This runs on each update even when the values did not change, so every move event
        // reaches the listener.
        listener?.onValuesChanged(this, progressStart, progressEnd, fromUser)
    }

    private val trackStart get() = paddingLeft + thumbRadius
    /**
     * The width is kept at least 1 so valueOf never divides by zero before the view has a width.
     */
    private val trackWidth get() = (width - paddingLeft - paddingRight - 2 * thumbRadius).coerceAtLeast(1f)
    /**
     * With width 440, no padding and density 2, trackStart is 20 and trackWidth is 400, so value
     * 25 of 100 lands at x 120.
     */
    private fun xOf(value: Int) = trackStart + trackWidth * value / max.coerceAtLeast(1)
    /**
     * This is the inverse of xOf, rounded and clamped: x 220 on that track gives 50.
     */
    private fun valueOf(x: Float) = ((x - trackStart) / trackWidth * max).roundToInt().coerceIn(0, max)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits one thumb diameter plus vertical padding, and resolveSize lets the
        // parent's spec cap it.
        val height = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart, y, trackStart + trackWidth, y, trackPaint)
        canvas.drawLine(xOf(progressStart), y, xOf(progressEnd), y, rangePaint)
        canvas.drawCircle(xOf(progressStart), y, thumbRadius, thumbPaint)
        canvas.drawCircle(xOf(progressEnd), y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; when both thumbs sit at one point, the start thumb takes
                // a touch at or left of it and the end thumb one to its right.
                dragged = if (abs(event.x - xOf(progressStart)) < abs(event.x - xOf(progressEnd)) ||
                    (progressStart == progressEnd && event.x <= xOf(progressStart))) 1 else 2
                downX = event.x
                // Inside a scrolling container the drag waits for the touch slop, so a scroll passes.
                dragging = !ViewParentUtils.hasPressDelayingParent(this)
                if (dragging) startDrag(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the touch moves past the slop, the drag begins and the parent is asked to
                // stop intercepting, so it can no longer take this gesture as a scroll.
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) drag(event)
            }
            MotionEvent.ACTION_UP -> {
                // The position where the finger lifts is applied as the last value.
                if (dragging) drag(event)
                dragging = false
                dragged = 0
                isPressed = false
            }
            // A cancel applies no final position, so the values stay at the last move.
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                dragged = 0
                isPressed = false
            }
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true
    }

    private fun startDrag(event: MotionEvent) {
        isPressed = true
        parent?.requestDisallowInterceptTouchEvent(true)
        drag(event)
    }

    private fun drag(event: MotionEvent) {
        val value = valueOf(event.x)
        // The start thumb stops at the end thumb and the end thumb stops at the start thumb, so
        // the two never cross.
        if (dragged == 1) update(minOf(value, progressEnd), progressEnd, true)
        else if (dragged == 2) update(progressStart, maxOf(value, progressStart), true)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
