/*
 * Button that swaps its label for a spinning indeterminate drawable while loading and restores the
 * label afterwards. A ProgressBar is created only to supply that drawable and to be measured.
 * onMeasure sizes it to a square of the content height, and onLayout turns that size into drawable
 * bounds. startLoading and stopLoading check the loading flag, so repeated calls are ignored, and
 * a layout change while loading applies the loading state again. Touches on a disabled button can
 * be sent to a separate listener.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import app.labels2.LabelsViewModel
import app.ui.res.StyleableAttrIds
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

class LoadingButton(context: Context?, attrs: AttributeSet?) : AppCompatButton(context!!, attrs), KoinComponent {

    private var progressBar: ProgressBar? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var indeterminateDrawable: Drawable? = null
    private var bounds: Rect? = null

    private var savedText: CharSequence? = null
    private var loading = false

    private var disabledClickListener: View.OnClickListener? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        progressBar = ProgressBar(getContext())
        progressBar!!.isIndeterminate = true

        layoutParams = ViewGroup.LayoutParams(0, 0)

        indeterminateDrawable = progressBar!!.indeterminateDrawable
        indeterminateDrawable?.setVisible(true, true)

        context?.let { ctx ->
            attrs?.let { attrs ->
                val typedArray = ctx.theme.obtainStyledAttributes(attrs, StyleableAttrIds.LoadingButton, 0, 0)
                try {
                    // Index 0 is the first attribute of the LoadingButton styleable; the spinner
                    // is tinted with that color, or white when it is unset.
                    indeterminateDrawable?.setColorFilter(typedArray.getColor(0, Color.WHITE), PorterDuff.Mode.SRC_IN)
                } finally {
                    typedArray.recycle()
                }
            }
        }

        bounds = Rect()
    }

    fun startLoading() {
        if (loading) return
        loading = true

        // Empty text is not saved, so a restart while loading keeps the original label rather than
        // the cleared one.
        if (!TextUtils.isEmpty(text)) savedText = text
        isClickable = false

        if (indeterminateDrawable != null && indeterminateDrawable is Animatable) {
            text = null
            setCompoundDrawables(indeterminateDrawable, null, null, null)
            (indeterminateDrawable as Animatable).start()
        } else {
            // Without an animatable drawable, the label becomes the one looked up under
            // appLoadingLabel.
            text = mLabelsVM.labelsRepository.loadLabel("appLoadingLabel")
        }
    }

    fun showLoading() = startLoading()

    fun hideLoading() = stopLoading()

    fun stopLoading() {
        if (!loading) return
        loading = false
        isClickable = true

        if (indeterminateDrawable != null && indeterminateDrawable is Animatable) {
            setCompoundDrawables(null, null, null, null)
            (indeterminateDrawable as Animatable).stop()
        }
        // This is null if the button was empty when loading started.
        text = savedText
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // For example, width 300, paddingLeft 16 and square side 40 give left 114, right 154, top
        // 0 and bottom 40.
        bounds!!.left = (width / 2) - paddingLeft - layoutParams!!.height / 2
        bounds!!.right = bounds!!.left + layoutParams!!.width
        bounds!!.top = 0
        bounds!!.bottom = layoutParams!!.height
        indeterminateDrawable!!.bounds = bounds!!

        if (changed && loading) {
            // The flag is cleared first because startLoading returns at once while loading is
            // true.
            loading = false
            startLoading()
        }
    }

    /**
     * Resolved from Koin on first use, which happens only in the non-animatable loading branch.
     */
    private val mLabelsVM: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LabelsViewModel>(LabelsViewModel::class, null, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val visibleHeight: Int = measuredHeight - paddingTop - paddingBottom
        layoutParams!!.height = visibleHeight
        layoutParams!!.width = visibleHeight
        progressBar!!.layoutParams = layoutParams
        progressBar!!.measure(
            MeasureSpec.makeMeasureSpec(visibleHeight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(visibleHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN triggers it, once per gesture, and the event still goes to the
        // superclass.
        if (isEnabled.not() && event?.action == MotionEvent.ACTION_DOWN) {
            disabledClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    fun setOnDisableClickListener(l: OnClickListener?) {
        disabledClickListener = l
    }
}
