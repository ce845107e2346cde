package utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars that stay until the user acts on them or they are dismissed.
 */
object SnackbarUtils {
    fun snackBar(view: View, text: String): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
}
