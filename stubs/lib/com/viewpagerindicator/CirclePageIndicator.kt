// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator, served only as an
// android.support apklib): own code written from the app's calls. It draws one circle a page of the
// ViewPager it follows, the current one filled, centred or from the left edge, and either snaps to
// the selected page or follows the scroll offset.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

open class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs),
    ViewPager.OnPageChangeListener {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        strokeWidth = resources.displayMetrics.density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.DKGRAY
    }
    private var viewPager: ViewPager? = null
    /**
     * Radius, centring, snapping and both colours start from fixed values here, and only the
     * setters change them. The library also reads these from the layout's attributes.
     */
    private var radius = 3 * resources.displayMetrics.density
    private var centered = true
    private var snap = false
    private var currentPage = 0
    private var pageOffset = 0f

    fun setViewPager(view: ViewPager) {
        if (viewPager === view) return
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        currentPage = view.currentItem
        invalidate()
    }

    fun setCentered(centered: Boolean) {
        this.centered = centered
        invalidate()
    }

    fun setSnap(snap: Boolean) {
        this.snap = snap
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        val wantedWidth = (paddingLeft + paddingRight + count * 2 * radius + (count - 1).coerceAtLeast(0) * radius + 1).toInt()
        val wantedHeight = (paddingTop + paddingBottom + 2 * radius + 1).toInt()
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val step = radius * 3
        var left = paddingLeft + radius
        if (centered) {
            left += (width - paddingLeft - paddingRight - (count - 1) * step - 2 * radius) / 2f
        }
        val cy = paddingTop + radius
        for (i in 0 until count) {
            canvas.drawCircle(left + i * step, cy, radius, strokePaint)
        }
        val position = if (snap) currentPage.toFloat() else currentPage + pageOffset
        canvas.drawCircle(left + position * step, cy, radius, fillPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!snap) {
            currentPage = position
            pageOffset = positionOffset
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        if (snap || pageOffset == 0f) {
            currentPage = position
            pageOffset = 0f
            invalidate()
        }
    }

    /**
     * Touch is not handled in this stub. The library's indicator turns to the previous or next
     * page when it is tapped on either side of the current circle.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
