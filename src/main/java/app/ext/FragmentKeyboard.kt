package app.ext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the focused view of the fragment's activity (or the fragment's
 * view); nothing happens when neither exists.
 */
fun Fragment.hideKeyboard() {
    val view = activity?.currentFocus ?: view ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
