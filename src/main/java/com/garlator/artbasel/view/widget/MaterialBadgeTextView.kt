package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The drawer's unread badge: shows the count, and hides itself when there is none.
 */
class MaterialBadgeTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  fun setBadgeCount(count: Int?) {
    val value = count ?: 0
    text = if (value > 0) value.toString() else ""
    visibility = if (value > 0) VISIBLE else GONE
  }
}
