package com.garlator.artbasel.newfeature.utils.longpress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.res.StyleableAttrIds

class PinMenu : AppCompatImageView {
    private val className = PinMenu::class.java.name

    private var normalDrawable: Drawable? = null

    private var pressedDrawable: Drawable? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Index 0 is the normal drawable and index 1 the pressed one.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.PinMenu, defStyleAttr, 0)

        // An absent attribute leaves the drawable null, so applying it removes the background.
        if (ta.hasValue(0)) {
            normalDrawable = ta.getDrawable(0)
        }

        if (ta.hasValue(1)) {
            pressedDrawable = ta.getDrawable(1)
        }

        // Recycled only after both reads; the array must not be read afterwards.
        ta.recycle()
    }

    var pinName: String = ""

    var pinAction: Int = 0

    fun applyNormalBackground() {
        this.background = normalDrawable
    }

    fun applyPressedBackground() {
        this.background = pressedDrawable
    }

    companion object
}
