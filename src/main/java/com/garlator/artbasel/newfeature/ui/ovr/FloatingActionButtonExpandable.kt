package com.garlator.artbasel.newfeature.ui.ovr

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * The floating "back to top" button of the lists: an arrow that, expanded, also shows its label
 * (set with [setContent]); collapsed, only the arrow shows.
 */
class FloatingActionButtonExpandable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val label = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(AppCompatImageView(context).apply { setImageResource(android.R.drawable.arrow_up_float) })
        addView(label)
    }

    fun setContent(text: String?) {
        label.text = text
    }

    fun expand() {
        label.visibility = VISIBLE
    }

    fun collapse() {
        label.visibility = GONE
    }
}
