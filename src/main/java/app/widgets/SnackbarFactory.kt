package app.widgets

import android.view.View
import app.labels.LabelProvider
import com.garlator.artbasel.view.widget.ConnectionSnackbar
import org.koin.core.context.GlobalContext

/**
 * Builds the bar that tells the user the device is offline, with the app's label for it.
 */
object SnackbarFactory {

    fun create(anchor: View): ConnectionSnackbar? {
        val message = GlobalContext.getOrNull()?.getOrNull<LabelProvider>()?.getLabel("shortConnectionErrorMsg")
        return ConnectionSnackbar.createSnackbar(anchor, message)
    }
}
