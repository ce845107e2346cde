/*
 * Sizes an image view so its height is its width divided by aspectRatio, which falls back to 1.6
 * when unset or not positive.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.res.StyleableAttrIds

/**
 * An [ImageView] whose height is derived from its width and a configurable aspect ratio.
 */
class AspectRatioImageView : AppCompatImageView {
  /**
   * Every assignment is validated, so zero or a negative value becomes 1.6.
   */
  var aspectRatio: Float = DEFAULT_ASPECT_RATIO
    set(aspectRatio) {
      field = aspectRatio
      validateAspectRatio()
    }

  /**
   * Both constructors throw on a null context because of the !! operator.
   */
  constructor(context: Context?) : super(context!!)

  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    readAttributes(attrs)
  }

  private fun readAttributes(attrs: AttributeSet?) {
    if (attrs != null) {
      val a: TypedArray =
        context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.aspectRatioImageView, 0, 0)
      try {
        // Index 0 of the styleable array supplies the ratio; CENTER_CROP below is set only through
        // the constructor taking attributes.
        aspectRatio = a.getFloat(0, DEFAULT_ASPECT_RATIO)
        validateAspectRatio()
      } finally {
        a.recycle()
      }
    }
    scaleType = ScaleType.CENTER_CROP
  }

  private fun validateAspectRatio() {
    if (aspectRatio <= 0) {
      aspectRatio = DEFAULT_ASPECT_RATIO
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width: Int = MeasureSpec.getSize(widthMeasureSpec)
    // Width 800 with ratio 1.6 gives 500; toInt drops any fraction.
    val height = (width / aspectRatio).toInt()
    // Overriding this method allows us to force the ImageView's height
    super.onMeasure(
      widthMeasureSpec,
      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
    setMeasuredDimension(width, height)
  }

  companion object {
    private const val DEFAULT_ASPECT_RATIO: Float = 1.6F
  }
}
