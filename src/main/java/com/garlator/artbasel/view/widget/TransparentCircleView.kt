/*
 * Draws a circle whose interior is cleared to transparent, erasing anything this view painted
 * there, such as its background, and then outlines it with a stroke. The hardware layer set in
 * init gives the CLEAR paint a layer to erase from.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mch.artbasel.R

class TransparentCircleView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?
) : View(context, attrs) {

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // This width is in raw pixels, not dp.
        strokeWidth = 10f
        color = ContextCompat.getColor(this@TransparentCircleView.context, R.color.Miami)
    }
    private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    // CLEAR needs an offscreen layer; drawn straight to the window it leaves a black disc.
    init { setLayerType(LAYER_TYPE_HARDWARE, null) }

private fun drawTransparentCircle(canvas: Canvas) {
	// Int divided by Float gives float division, so odd sizes keep the half pixel; for example, a
	// width of 101 gives 50.5.
	val centerX = width / 2.toFloat()
	val centerY = height / 2.toFloat()
	// The radius comes from the width alone; a 100x100 view gives a center of (50,50) and a radius
	// of 46.
	val radius = centerX - 4
    // The clear runs first so the stroke drawn next stays visible; in the reverse order, the clear
    // would erase the inner half of the stroke.
    canvas.drawCircle(centerX, centerY, radius, clearPaint)
    canvas.drawCircle(centerX, centerY, radius, strokePaint)
}

override fun onDraw(canvas: Canvas) {
	super.onDraw(canvas)
	drawTransparentCircle(canvas)
}
}
