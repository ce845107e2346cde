/*
 * Extension helpers for activities and windows. They cast the application object, look up
 * fragments by class name, change window brightness through the window's layout attributes, and
 * hide the status bar in the way the running API level supports. Each function acts only on its
 * receiver and shares no state with the others.
 */
package app.ext

import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garlator.artbasel.app.ArtBaselApplication

/**
 * Provides a convenience for casting the [Application] instance from an [Activity].
 */
fun Activity.requireArtBaselApplication() = application as ArtBaselApplication

fun AppCompatActivity.findFragmentByClass(clazz: Class<out Fragment>?): Fragment? {
    // This finds a fragment only if it was added with its class's simple name as the tag. A null
    // class is passed through as a null tag.
    return supportFragmentManager.findFragmentByTag(clazz?.simpleName) ?: null
}

fun Activity.setMaxBrightness() {
    // Writing the attributes object back through window.attributes is what applies the change to
    // the window. A value of 1f is full brightness.
    val layoutParams = window.attributes
    layoutParams.screenBrightness = 1f
    window.attributes = layoutParams
}

fun FragmentActivity.fragmentManagerOf(): FragmentManager = supportFragmentManager

/**
 * Returns the screen brightness to the user's default setting.
 */
fun Activity.resetBrightness() {
    val layoutParams = window.attributes
    // A value of -1f removes the override, so the system brightness applies again.
    layoutParams.screenBrightness = -1f
    window.attributes = layoutParams
}

/**
 * Hides status bar.
 */
fun Window.hideStatusBar() {
    // On API 30 and later the window insets controller is used. Older versions fall back to the
    // FLAG_FULLSCREEN window flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insetsController?.hide(WindowInsets.Type.statusBars())
    } else {
        @Suppress("DEPRECATION")
        setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
