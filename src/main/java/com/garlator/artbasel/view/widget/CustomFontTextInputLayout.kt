/*
 * A TextInputLayout that loads the regular typeface from TypefaceCache at construction and passes
 * it to setTypeface each time an EditText child is added, so later children also get it.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.widgets.TypefaceCache
import com.google.android.material.textfield.TextInputLayout

class CustomFontTextInputLayout(
        context: Context,
        attrs: AttributeSet
) : TextInputLayout(context, attrs) {

    private lateinit var defaultTypeface: Typeface

    init {
        initTypeface()
    }

    private fun initTypeface() {
        defaultTypeface = TypefaceCache.getRegularTypeface(resources)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) setTypeface(defaultTypeface)
    }
}
