/*
 * Draws a row of page dots over a horizontally paging RecyclerView. getItemOffsets reserves bottom
 * space under each item. onDrawOver centers the dots in that space, paints every dot in the
 * unselected color and then paints one selected dot on top. The selected dot slides toward the
 * next dot as the first visible child scrolls, using that child's left edge as swipe progress.
 * Colors are stored as resource ids and resolved through the parent's context at draw time.
 */
package app.placedetails

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mch.artbasel.R
import kotlin.math.max

class DotIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    /**
     * These are resource ids, not color ints, because getColor resolves them; the setters expect
     * ids as well.
     */
    private var selectedColor = R.color.MCH_White
    private var unselectedColor = R.color.MCH_Grey_400

    /**
     * Sizes are dp values multiplied by the system screen density, so 30 × 2.0 gives 60 px of
     * bottom space.
     */
    private val bottomSpacing = (30 * DENSITY).toInt()
    private val dotRadius = 4 * DENSITY
    private val dotSize = 4* DENSITY
    private val dotSpacing= 10 * DENSITY

    init {
        // The stroke width is twice the circle radius (dotSize/2), so the stroke covers the center
        // and each stroked circle renders as a filled disc.
        paint.strokeWidth = dotRadius
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private fun drawSelectedDot(
        c: Canvas,
        dotsLeft: Float,
        dotY: Float,
        selectedPosition: Int,
        selectionAnimationProgress: Float, context: Context
    ) {
        paint.color = context.getColor(selectedColor)
        // At zero progress the dot sits exactly on its slot. Otherwise it shifts right by progress
        // × (dotSize + dotSpacing), so halfway gives 0.5 × 14 dp = 7 dp toward the next dot.
        if (selectionAnimationProgress == 0f) {
            c.drawCircle(
                dotsLeft + (dotSize + dotSpacing) * selectedPosition,
                dotY,
                dotSize/2,
                paint
            )
        } else {
            c.drawCircle(
                dotsLeft + (dotSize + dotSpacing) * selectedPosition + ((dotSize* selectionAnimationProgress) +(dotSpacing*selectionAnimationProgress)),
                dotY,
                dotSize / 2,
                paint
            )
        }
    }

    private fun drawUnselectedDots(c: Canvas, dotsLeft: Float, dotY: Float, itemCount: Int, context: Context) {
        paint.color = context.getColor(unselectedColor)
        var dotLeft = dotsLeft
        for (i in 0 until itemCount) {
            c.drawCircle(dotLeft, dotY, dotSize / 2, paint)
            dotLeft += dotSize + dotSpacing
        }
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomSpacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
        // a single page needs no indicator
        if (itemCount == 1) {
            return
        }

        // center horizontally, calculate width and subtract half from center
        val totalLength = dotSize * itemCount
        val paddingBetweenItems = max(
            0,
            itemCount - 1
        ) * dotSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // Example: 3 dots of 4 dp plus 2 gaps of 10 dp give 32 dp, so the start is (width − 32 dp)
        // / 2.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - bottomSpacing / 2f
        drawUnselectedDots(c, indicatorStartX, indicatorPosY, itemCount,parent.context)
        val layoutManager =
            parent.layoutManager as LinearLayoutManager?
        val activePosition = layoutManager!!.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())
        drawSelectedDot(
            c,
            indicatorStartX,
            indicatorPosY,
            activePosition,
            progress,
            parent.context
        )
    }

    companion object {
        private val DENSITY = Resources.getSystem().displayMetrics.density
    }
}
