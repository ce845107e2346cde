/*
 * Draws the overlay for a long-press pin menu. showAt stores the touch point shifted up by the
 * status bar height, rebuilds an even-odd path covering the screen with an optional hole over the
 * pressed view, and invalidates. onDraw then paints that path, a ring at the touch point and the
 * pin name. Colors, sizes and radii come from styled attributes read once in the constructor, and
 * initPaints copies them into the paints, so later field changes do not restyle drawing. clear
 * empties the path and zeroes the ring without invalidating.
 */
package com.garlator.artbasel.newfeature.utils.longpress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.mch.artbasel.R
import app.ui.res.StyleableAttrIds
import screen.ScreenUtils

class PinMenuHolder : RelativeLayout {

    private var touchX = 0f
    private var touchY = 0f

    /**
     * Defaults hold unless the matching attribute is set; getMenuRadius and getAngle expose these
     * values to callers.
     */
    private var angle: Int = 40
    private var menuRadius: Int = 250
    private var screenWidth: Int = 0

    private var pinName: String? = null

    // customizable paints for layout
    private var fillColor = DEFAULT_FILL_COLOR
    private var strokeColor: Int = Color.LTGRAY

    private var textColor = Color.BLACK
    private var strokeWidth: Int = 10
    private var highlightEnabled = true
    private var textSize = 120

    // currently active circle radius on the screen
    private var currentRadius: Int = 57

    // Paint and Canvas
    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null
    private var textPaint: Paint? = null
    private var path: Path? = null
    /**
     * Canvas from the most recent onDraw, kept so clear can draw on it.
     */
    private var lastCanvas: Canvas? = null

    // statusbar height
    private var statusBarHeight = 0


    fun getMenuRadius(): Int {
        return menuRadius
    }

    fun getAngle(): Int {
        return angle
    }


    /**
     * Each attribute is read only when present, so the fallback values passed to the getters never
     * replace the field defaults; initPaints must run after every read because it copies colors
     * and sizes into the paints.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Fields keep their defaults unless set.
        val ta = context.obtainStyledAttributes(
            attrs, StyleableAttrIds.PinMenuHolder,
            defStyleAttr, 0
        )



        if (ta.hasValue(R.styleable.PinMenuHolder_pinFillColor)) {
            fillColor = ta.getColor(R.styleable.PinMenuHolder_pinFillColor, 0)
        }

        if (ta.hasValue(R.styleable.PinMenuHolder_pinTextColor)) {
            textColor = ta.getColor(R.styleable.PinMenuHolder_pinTextColor, 0)
        }

        if (ta.hasValue(R.styleable.PinMenuHolder_pinTextSize)) {
            textSize = ta.getDimensionPixelSize(R.styleable.PinMenuHolder_pinTextSize, 35)
        }

        if (ta.hasValue(R.styleable.PinMenuHolder_pinMenuRadius)) {
            menuRadius = ta.getDimensionPixelSize(R.styleable.PinMenuHolder_pinMenuRadius, 0)
        }


        if (ta.hasValue(R.styleable.PinMenuHolder_pinHighlight)) {
            highlightEnabled = ta.getBoolean(R.styleable.PinMenuHolder_pinHighlight, true)
        }

        if (ta.hasValue(R.styleable.PinMenuHolder_pinStrokeWidth)) {
            strokeWidth =
                ta.getDimensionPixelSize(R.styleable.PinMenuHolder_pinStrokeWidth, ScreenUtils.convertDpToPixel(5f, this.context))
        }
        if (ta.hasValue(R.styleable.PinMenuHolder_pinStrokeColor)) {
            strokeColor = ta.getColor(R.styleable.PinMenuHolder_pinStrokeColor, Color.GRAY)
        }
        if (ta.hasValue(R.styleable.PinMenuHolder_pinRingRadius)) {
            currentRadius = ta.getDimensionPixelSize(R.styleable.PinMenuHolder_pinRingRadius, 18)
        }
        if (ta.hasValue(R.styleable.PinMenuHolder_pinAngle)) {
            angle = ta.getInt(R.styleable.PinMenuHolder_pinAngle, 35)
        }
        ta.recycle()
        initPaints()
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {


        initPaints()
    }


    private fun drawPinName(canvas: Canvas) {

        // The name goes below the touch point when twice the menu radius exceeds touch Y,
        // otherwise above; with radius 250, a touch at y 300 gives baseline 800 and a touch at y
        // 900 gives 400.
        val nameTextY =
            if (menuRadius + menuRadius > touchY) {
                (touchY + menuRadius + menuRadius)
            } else {
                (touchY - menuRadius - menuRadius)
            }

        val bounds = Rect()

        pinName?.let {


            textPaint!!.getTextBounds(it, 0, it.length, bounds)
            // The paint is right-aligned, so X marks where the text ends. With stored width 1080
            // and text 300 wide, a right-half touch gives X 135 + 300 = 435, placing the name near
            // the left edge; a left-half touch gives the current screen width minus 135, near the
            // right edge.
            if (touchX > screenWidth / 2) {

                val nameTextX = screenWidth / 8 + bounds.width()

                canvas.drawText(it, nameTextX.toFloat(), nameTextY, textPaint!!)
            } else {

                val nameTextX = ScreenUtils.getScreenWidth() - screenWidth / 8

                canvas.drawText(it, nameTextX.toFloat(), nameTextY, textPaint!!)

            }

        }
    }


    private fun initPaints() {


        // A ViewGroup skips onDraw by default; this makes the overlay draw.
        setWillNotDraw(false)
        path = Path()

        //draw paint
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint!!.setAntiAlias(true)


        fillPaint!!.setColor(fillColor)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint!!.setColor(strokeColor)


        strokePaint!!.setStyle(Paint.Style.STROKE)


        strokePaint!!.setStrokeWidth(strokeWidth.toFloat())

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)


        textPaint!!.setTypeface(Typeface.DEFAULT_BOLD)



        textPaint!!.setColor(textColor)

        textPaint!!.setTextSize(textSize.toFloat())
        textPaint!!.setLinearText(true)

        textPaint!!.setTextAlign(Paint.Align.RIGHT)

        // Captured once here and reused by showAt and drawPinName for every later call.
        statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        screenWidth = ScreenUtils.getScreenWidth()


    }


    fun setPinName(pinName: String?) {
        this.pinName = pinName
        invalidate()
    }


    fun showAt(x: Float, y: Float, view: View?) {

        touchX = x
        // The same status bar shift is applied to the highlighted view's window position below, so
        // the ring and the cut-out share one coordinate space.
        touchY = y - statusBarHeight.toFloat()

        // full-screen overlay, the highlighted view is cut out of it
        path!!.rewind()
        // With even-odd filling, the inner rectangle is enclosed twice and stays unfilled, leaving
        // a hole over the pressed view.
        path!!.fillType = Path.FillType.EVEN_ODD
        path!!.moveTo(0f, 0f)

        path!!.lineTo(ScreenUtils.getScreenWidth().toFloat(), 0f)
        path!!.lineTo(ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat())
        path!!.lineTo(0f, ScreenUtils.getScreenHeight().toFloat())
        path!!.close()

        // Without highlighting or a view, only the full-screen rectangle is added, so the whole
        // screen gets filled.
        if (highlightEnabled && view != null) {
            val loc = IntArray(2)
            view.getLocationInWindow(loc)

            val locX = loc[0].toFloat()
            val locY = (loc[1] - statusBarHeight).toFloat()

            path!!.moveTo(locX, locY)
            path!!.lineTo(locX + view.width.toFloat(), locY)
            path!!.lineTo(locX + view.width.toFloat(), locY + view.height.toFloat())
            path!!.lineTo(locX, locY + view.height.toFloat())
            path!!.close()
        }

        // Resets the ring to 57 on every show, replacing any pinRingRadius value read in the
        // constructor.
        currentRadius = 57
        invalidate()
    }

    fun clear() {

        // No invalidate here, so the empty path and zero ring appear only at the next onDraw; the
        // pin name still draws then.
        currentRadius = 0
        path!!.rewind()
        lastCanvas?.drawCircle(0f, 0f, 0f, strokePaint!!)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Wipes all pixels to transparent first; the path, then the ring over it, then the name on
        // top are drawn in that order.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)


        canvas.drawPath(path!!, fillPaint!!)

        canvas.drawCircle(touchX, touchY, currentRadius.toFloat(), strokePaint!!)

        drawPinName(canvas)
        lastCanvas = canvas

    }

    companion object {
        private val DEFAULT_FILL_COLOR = Color.parseColor("#D9FFFFFF")
        /**
         * Lives in the companion, so one value is shared by every PinMenuHolder instance.
         */
        private var sharedValue: Int = 0

        fun setSharedValue(i: Int) {
            sharedValue = i
        }
    }
}
