/*
 * A text view that recomputes its visibility through setVisibleIfNotEmpty after every setText
 * call.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ext.setVisibleIfNotEmpty

open class AutoHideTextView : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Calling super first lets the visibility check see the new text.
   */
  override fun setText(text: CharSequence?, type: BufferType?) {
    super.setText(text, type)
    setVisibleIfNotEmpty()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )
}
