/*
 * Image view whose background switches between a normal and a pressed drawable, both read from
 * styled attributes at construction; callers flip it with the two apply methods and tag the item
 * with pinName and pinAction.
 */
package com.garlator.artbasel.newfeature.utils.longpress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.mch.artbasel.R
import androidx.appcompat.widget.AppCompatImageView
import app.ui.res.StyleableAttrIds

class PinMenu : AppCompatImageView {
    private val className = PinMenu::class.java.name

    private var normalDrawable: Drawable? = null

    /**
     * Either drawable stays null when its attribute is absent, and applying it then removes the
     * background.
     */
    private var pressedDrawable: Drawable? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.PinMenu, defStyleAttr, 0)

        if (ta.hasValue(R.styleable.PinMenu_pinNormalBackground)) {
            normalDrawable = ta.getDrawable(R.styleable.PinMenu_pinNormalBackground)
        }

        if (ta.hasValue(R.styleable.PinMenu_pinPressedBackground)) {
            pressedDrawable = ta.getDrawable(R.styleable.PinMenu_pinPressedBackground)
        }

        // Recycled only after both reads, because a TypedArray cannot be read once recycled.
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
