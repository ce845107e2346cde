package app.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The small view helpers the screens share: closing the soft keyboard, converting dp, checking
 * text and opening a link.
 */
object KeyboardUtils {

    /** The same helpers for callers that reach them through an instance. */
    @JvmStatic
    val instance: KeyboardUtils
        get() = this

    /** Closes the soft keyboard that the view's window shows; nothing happens without a context. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFromView(context: Context?, view: View) = hideKeyboard(context, view)

    @JvmStatic
    fun hideKeyboardIfNeeded(context: Context?, view: View) = hideKeyboard(context, view)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: return dp.toInt()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Opens the link in the app that handles it. */
    @JvmStatic
    fun openUri(context: Context?, uri: Uri) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
