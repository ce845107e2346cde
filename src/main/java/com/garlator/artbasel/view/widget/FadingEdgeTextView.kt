/*
 * Shows text cut off at maxLines and paints a white-to-transparent gradient over its bottom edge
 * while some lines are hidden. The line count is rebuilt with a StaticLayout whenever the text or
 * the size changes. onDraw compares that count with maxLines to decide whether the fade appears. A
 * click lifts maxLines and sets the text again, which recounts the lines so the fade goes away.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.widgets.AndroidUtils

class FadingEdgeTextView : AppCompatTextView {

    /**
     * BOTTOM_TOP runs from white at the bottom edge to transparent at the top, so the hidden lines
     * fade out toward the lower edge.
     */
    private var fadeDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(Color.WHITE, Color.TRANSPARENT))

    private var fadeHeight = AndroidUtils.dpToPx(context, 72f)
    private var lineCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setEllipsize(null)
        setClickable(true)
        setOnTouchListener { _, event ->
            super.onTouchEvent(event)
            true
        }

        // Tapping expands the text to show all lines
        setOnClickListener {
            maxLines = Int.MAX_VALUE
            setText(text)
        }
    }

    private fun drawFade(canvas: Canvas) {
        fadeDrawable.setBounds(0, height - fadeHeight, width, height)
        // The fade is drawn only when 1 <= maxLines < lineCount. With maxLines 3 and 5 counted
        // lines it shows; after a tap sets Int.MAX_VALUE it does not.
        if (maxLines in 1 until lineCount) fadeDrawable.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFade(canvas)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        countLines()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        countLines()
    }

    private fun countLines() {
        // The count stays 0 when the text is empty or the view has no width yet, which keeps the
        // fade hidden.
        lineCount = 0
        if (!TextUtils.isEmpty(text) && width > 0) {

            // Lines are counted against the width the view has when the text is set, and
            // recounted when the view is resized.
            val layout = StaticLayout.Builder.obtain(text ?: "", 0, text?.length ?: 0, paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(includeFontPadding)
                    .build()

            lineCount = layout.lineCount
        }
    }
}
