/*
 * Fragment extensions that run add and remove operations through the child fragment manager by
 * tag, fetch required arguments, and open this app's system settings page.
 */
package app.ext

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.addFragmentIfAbsent(
  containerViewId: Int,
  tag: String,
  init: () -> Fragment
) {
  childManagerOf().addFragmentIfAbsent(containerViewId, tag, init)
}

fun Fragment.requireArguments(): Bundle {
  // Throws IllegalArgumentException when no arguments bundle has been set.
  return arguments
    ?: throw IllegalArgumentException("Please use newInstance() or provide the correct arguments for ${javaClass.simpleName}.")
}

fun Fragment.childManagerOf(): FragmentManager = childFragmentManager

fun Fragment.contextOf() = context

/**
 * Request the user to accept all the permission granted from the system settings.
 */
fun Fragment.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // When the fragment is not attached, activity is null, and the package part of the URI is
        // null too.
        data = Uri.fromParts("package", activity?.packageName, null)
    }
    startActivity(intent)
}

fun Fragment.removeFragmentByTag(tag: String) {
  childManagerOf().removeFragmentByTag(tag)
}
