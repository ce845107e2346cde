package com.garlator.artbasel.extensions

import android.view.View
import app.ext.hide
import app.ext.isVisible
import app.ext.show

/**
 * The older layer's visibility helpers, called as ViewVisibility.show(view); the app's View
 * extensions in app.ext do the work.
 */
object ViewVisibility {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun isVisible(view: View): Boolean = view.isVisible()
}
