package ui

import androidx.lifecycle.LifecycleOwner

/** A screen that shows a snackbar while the device is offline. */
interface ConnectionAware : LifecycleOwner {
    fun showSnackbar()
    fun dismissSnackbar()
}
