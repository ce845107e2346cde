package app.ext

import android.view.View

/*
 * The screens also call the view helpers with the view as the argument.
 */

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()
