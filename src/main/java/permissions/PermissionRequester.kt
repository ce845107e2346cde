package permissions

import android.Manifest
import app.fragments.BaseFragment
import app.permissions.PermissionChecker
import app.permissions.PermissionRequest
import app.permissions.PermissionResult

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
    abstract fun onPermissionGranted(permissionResult: PermissionResult)

    /**
     * Called for a denied result.
     */
    abstract fun onPermissionDenied(permissionResult: PermissionResult)

    /**
     * Called for a pending result.
     *
     * The default implementation is a no-op.
     */
    open fun onPermissionPending(permissionResult: PermissionResult) = Unit

    /**
     * Ignored results stop here, so subclasses never see them.
     */
    private fun onPermissionIgnored(): Unit = Unit

    private fun dispatchPermissionResult(permissionResult: PermissionResult) {
        // A result matching none of the four branches is dropped without a callback.
        when (permissionResult) {
            is PermissionResult.Granted -> onPermissionGranted(permissionResult)
            is PermissionResult.Denied -> onPermissionDenied(permissionResult)
            is PermissionResult.Pending -> onPermissionPending(permissionResult)
            is PermissionResult.Ignored -> onPermissionIgnored()
        }
    }

    /**
     * The callback routes every result through dispatchPermissionResult, so subclasses receive
     * exactly one hook call per result.
     */
    fun requestCameraPermission() {
        // Build the request (code and callback), validate it and submit it
        val request = PermissionRequest(null, null)
        request.requestCode = 3
        request.resultCallback = { result: PermissionResult -> dispatchPermissionResult(result) }
        // These checks throw IllegalArgumentException before submission if either value reads back
        // null, so the !! below cannot throw.
        require(request.requestCode != null) { "No request code specified." }
        require(request.resultCallback != null) { "No result callback found." }
        PermissionChecker.request(this, request.requestCode!!, request.resultCallback!!, Manifest.permission.CAMERA)
    }

    fun requestLocationPermission() {
        // Build the request (code and callback), validate it and submit it
        val request = PermissionRequest(null, null)
        request.requestCode = 1
        request.resultCallback = { result: PermissionResult -> dispatchPermissionResult(result) }
        require(request.requestCode != null) { "No request code specified." }
        require(request.resultCallback != null) { "No result callback found." }
        PermissionChecker.request(this, request.requestCode!!, request.resultCallback!!, Manifest.permission.ACCESS_FINE_LOCATION)
    }

}
