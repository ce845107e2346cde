package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Checks and requests runtime permissions for fragments. A request that the user refused before
 * is reported as [PermissionResult.Pending] and kept until the screen cancels it; otherwise the
 * system dialog is shown through a headless child fragment, which reports the answer.
 */
object PermissionChecker {
    private const val TAG = "permission-request"
    private val pending = HashMap<Fragment, PermissionRequest>()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun request(
        fragment: Fragment,
        requestCode: Int,
        callback: (PermissionResult) -> Unit,
        vararg permissions: String
    ) {
        val context = fragment.requireContext()
        when {
            permissions.all { hasPermission(context, it) } -> callback(PermissionResult.Granted(requestCode))
            permissions.any { fragment.shouldShowRequestPermissionRationale(it) } -> {
                if (pending.put(fragment, PermissionRequest(requestCode, callback)) == null) {
                    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) pending.remove(fragment)
                    })
                }
                callback(PermissionResult.Pending(requestCode))
            }
            else -> {
                val requester = RequestFragment()
                requester.requestCode = requestCode
                requester.permissions = arrayOf(*permissions)
                requester.callback = callback
                fragment.childFragmentManager.beginTransaction().add(requester, TAG).commitNow()
            }
        }
    }

    /** Drops the request that the fragment left pending; its callback gets [PermissionResult.Ignored]. */
    @JvmStatic
    fun onRequestCancelled(fragment: Fragment) {
        val request = pending.remove(fragment) ?: return
        request.resultCallback?.invoke(PermissionResult.Ignored(request.requestCode ?: 0))
    }

    /** Asks the system for the permissions once it is added, reports the answer and removes itself. */
    class RequestFragment : Fragment() {
        var requestCode = 0
        var permissions: Array<String> = emptyArray()
        var callback: ((PermissionResult) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, requestCode)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(code: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            callback?.invoke(if (granted) PermissionResult.Granted(code) else PermissionResult.Denied(code))
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
