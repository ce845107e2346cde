package app.permissions

/**
 * The outcome of a runtime permission request made through [PermissionChecker], with the request
 * code it was made under.
 */
sealed class PermissionResult(val requestCode: Int) {
    /** Every requested permission is granted. */
    class Granted(requestCode: Int) : PermissionResult(requestCode)

    /** The user refused at least one of the permissions. */
    class Denied(requestCode: Int) : PermissionResult(requestCode)

    /** The user refused before: the screen should explain why it needs the permission first. */
    class Pending(requestCode: Int) : PermissionResult(requestCode)

    /** The screen dropped the request, see [PermissionChecker.onRequestCancelled]. */
    class Ignored(requestCode: Int) : PermissionResult(requestCode)
}

/** A request under construction: its code and the callback that receives the result. */
class PermissionRequest(
    var requestCode: Int?,
    var resultCallback: ((PermissionResult) -> Unit)?
)
