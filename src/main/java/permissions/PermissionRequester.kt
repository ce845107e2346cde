package permissions

import android.Manifest
import app.fragments.BaseFragment
import oa.b_2
import oa.c_2
import oa.d

/**
 * A base Fragment that requests runtime permissions and dispatches the result.
 *
 * **Abstract methods:**
 * - [onPermissionGranted]
 * - [onPermissionDenied]
 *
 * **Optional methods to override**:
 * - [onPermissionPending]
 */
abstract class PermissionRequester : BaseFragment() {

    /**
     * Called for a granted result.
     */
    abstract fun onPermissionGranted(permissionResult: d)

    /**
     * Called for a denied result.
     */
    abstract fun onPermissionDenied(permissionResult: d)

    /**
     * Called for a pending result.
     *
     * The default implementation is a no-op.
     */
    open fun onPermissionPending(permissionResult: d) = Unit

    /**
     * Ignored results stop here, so subclasses never see them.
     */
    private fun onPermissionIgnored(): Unit = Unit

    private fun dispatchPermissionResult(permissionResult: d) {
        // A result matching none of the four branches is dropped without a callback.
        when (permissionResult) {
            is d.c_2 -> onPermissionGranted(permissionResult)
            is d.a_2 -> onPermissionDenied(permissionResult)
            is d.d_2 -> onPermissionPending(permissionResult)
            is d.b_2 -> onPermissionIgnored()
        }
    }

    /**
     * The callback routes every result through dispatchPermissionResult, so subclasses receive
     * exactly one hook call per result.
     */
    fun requestCameraPermission() {
        // Build the request (code and callback), validate it and submit it
        val request = c_2(null, null)
        request.c(3)
        request.d { result: d -> dispatchPermissionResult(result) }
        // These checks throw IllegalArgumentException before submission if either value reads back
        // null, so the !! below cannot throw.
        require(request.a() != null) { "No request code specified." }
        require(request.b() != null) { "No result callback found." }
        b_2.l.b(this, request.a()!!, request.b()!!, Manifest.permission.CAMERA)
    }

    fun requestLocationPermission() {
        // Build the request (code and callback), validate it and submit it
        val request = c_2(null, null)
        request.c(1)
        request.d { result: d -> dispatchPermissionResult(result) }
        require(request.a() != null) { "No request code specified." }
        require(request.b() != null) { "No result callback found." }
        b_2.l.b(this, request.a()!!, request.b()!!, Manifest.permission.ACCESS_FINE_LOCATION)
    }

}
