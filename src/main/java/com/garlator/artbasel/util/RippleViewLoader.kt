/*
 * A RelativeLayout that shows a looping pulse. Each constructor builds rippleCount centered circle
 * views and gives each one three infinitely repeating animators: two scale it from 1 to maxScale
 * and one fades it from opaque to clear. All animators play in one AnimatorSet, so start and stop
 * drive them together, and the running flag makes repeated calls do nothing. The dots begin
 * invisible and are shown on start, while stop ends the set without changing their visibility.
 */
package com.garlator.artbasel.util

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.mch.artbasel.R

class RippleViewLoader : RelativeLayout {

    private var running = false

    /**
     * A color resource id, not a color value; the constructors resolve it through
     * resources.getColor.
     */
    private var rippleColor = R.color.MCH_Grey_400

    private var strokeWidth = 2f
    /**
     * Together with strokeWidth this sets the dot size: (10 + 2) * 2 = 24 pixels square.
     */
    private var radius = 10f


    private var duration = 1000
    private var rippleCount = 1
    /**
     * Overwritten in each constructor with duration / rippleCount, so rippleCount must be nonzero
     * or the integer division throws.
     */
    private var startDelay = 100
    /**
     * A 24-pixel dot grows to an apparent 120 pixels at the end of each cycle.
     */
    private var maxScale = 5f

    private val ripples = arrayListOf<RippleDot>()
    lateinit var paint: Paint

    private lateinit var layoutParams: LayoutParams

    private lateinit var animatorSet: AnimatorSet

    private lateinit var animators: ArrayList<Animator>

    private val isRunning: Boolean
        get() = running

    constructor(context: Context) : super(context) {
        // Spreads the dots evenly over one cycle, since dot i waits i * startDelay; with 4 dots
        // the delays would be 0, 250, 500 and 750 ms, and with the default single dot it is 0.
        startDelay = duration / rippleCount
        // initialize paint
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        paint.color = context.resources.getColor(rippleColor)

        // create layoutparams
        layoutParams = LayoutParams(
            radius.plus(strokeWidth).times(2).toInt(),
            radius.plus(strokeWidth).times(2).toInt()
        )
        // Every dot is stacked at the same center, so the ripples expand from one point.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        // animation
        animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animators = ArrayList()
        for (i in 0 until rippleCount) {
            val rippleDot = RippleDot(context, paint)
            addView(rippleDot, layoutParams)
            ripples.add(rippleDot)

            // ObjectAnimator finds setScaleX on the view from this property name.
            val scaleXAnim = ObjectAnimator.ofFloat(rippleDot, "ScaleX", 1.0f, maxScale)
            scaleXAnim.repeatCount = ObjectAnimator.INFINITE
            scaleXAnim.repeatMode = ObjectAnimator.RESTART
            // The start delay applies once, before the first run, and not between repeats, so the
            // offset between dots persists across cycles.
            scaleXAnim.startDelay = (i * startDelay).toLong()
            scaleXAnim.duration = duration.toLong()
            animators.add(scaleXAnim)

            val scaleYAnim = ObjectAnimator.ofFloat(rippleDot, "ScaleY", 1.0f, maxScale)
            scaleYAnim.repeatCount = ObjectAnimator.INFINITE
            scaleYAnim.repeatMode = ObjectAnimator.RESTART
            scaleYAnim.startDelay = (i * startDelay).toLong()
            scaleYAnim.duration = duration.toLong()
            animators.add(scaleYAnim)

            val alphaAnim = ObjectAnimator.ofFloat(rippleDot, "Alpha", 1.0f, 0.0f)
            alphaAnim.repeatCount = ObjectAnimator.INFINITE
            alphaAnim.repeatMode = ObjectAnimator.RESTART
            alphaAnim.startDelay = (i * startDelay).toLong()
            alphaAnim.duration = duration.toLong()
            animators.add(alphaAnim)
        }
        // Running all animators in one set is what lets start and end act on every dot at once.
        animatorSet.playTogether(animators)
    }

    fun start() {
        if (!isRunning) {
            for (ripple in ripples) ripple.visibility = View.VISIBLE
            // Dots must be made visible here, because RippleDot hides itself when it is created.
            animatorSet.start()
            running = true
        }
    }

    fun stop() {
        if (isRunning) {
            // end stops the repeating animators; isRunning guards against ending a set that never
            // started.
            animatorSet.end()
            running = false
        }
    }

    /**
     * Used when the view is inflated from XML. attrs reach only the superclass, and the setup
     * repeats the one-argument constructor, so any change must be made in both.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        startDelay = duration / rippleCount
        // initialize paint
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth

        paint.color = context.resources.getColor(rippleColor)

        // create layoutparams
        layoutParams = LayoutParams(
            radius.plus(strokeWidth).times(2).toInt(),
            radius.plus(strokeWidth).times(2).toInt()
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        // animation
        animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animators = ArrayList()
        for (i in 0 until rippleCount) {
            val rippleDot = RippleDot(context, paint)
            addView(rippleDot, layoutParams)
            ripples.add(rippleDot)

            val scaleXAnim = ObjectAnimator.ofFloat(rippleDot, "ScaleX", 1.0f, maxScale)
            scaleXAnim.repeatCount = ObjectAnimator.INFINITE
            scaleXAnim.repeatMode = ObjectAnimator.RESTART
            scaleXAnim.startDelay = (i * startDelay).toLong()
            scaleXAnim.duration = duration.toLong()
            animators.add(scaleXAnim)

            val scaleYAnim = ObjectAnimator.ofFloat(rippleDot, "ScaleY", 1.0f, maxScale)
            scaleYAnim.repeatCount = ObjectAnimator.INFINITE
            scaleYAnim.repeatMode = ObjectAnimator.RESTART
            scaleYAnim.startDelay = (i * startDelay).toLong()
            scaleYAnim.duration = duration.toLong()
            animators.add(scaleYAnim)

            val alphaAnim = ObjectAnimator.ofFloat(rippleDot, "Alpha", 1.0f, 0.0f)
            alphaAnim.repeatCount = ObjectAnimator.INFINITE
            alphaAnim.repeatMode = ObjectAnimator.RESTART
            alphaAnim.startDelay = (i * startDelay).toLong()
            alphaAnim.duration = duration.toLong()
            animators.add(alphaAnim)
        }
        animatorSet.playTogether(animators)
    }

    /**
     * A single ring drawn with the loader's shared stroke paint. It starts invisible until the
     * loader's start reveals it.
     */
    @SuppressLint("ViewConstructor")
    class RippleDot(context: Context?, val paint: Paint) : View(context) {
        init {
            visibility = View.INVISIBLE
        }

        override fun onDraw(canvas: Canvas) {
            // integer half of the larger side
            val radius = (width.coerceAtLeast(height) / 2).toFloat()
            // Centers the circle at (r, r) and insets it by 2 so the stroke, which straddles the
            // path, stays in bounds; a 24-pixel view gives r = 12 and a drawn radius of 10.
            canvas.drawCircle(radius * 1f, radius * 1f, radius - 2, paint)
        }
    }

}
