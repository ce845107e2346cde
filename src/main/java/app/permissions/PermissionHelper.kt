/*
 * Asks a fragment for a permission group, then turns the grant callback into one published
 * Permission event per request code.
 */
package app.permissions

import androidx.fragment.app.Fragment
import events.PermissionPublisher

abstract class PermissionHelper {

    companion object {

        fun requestPermissions(fragment: Fragment, permissible: Permission2) {
            fragment.requestPermissions(permissible.permissions(), permissible.requestCode())
        }

        /**
         * The first matching group with a denial publishes false and returns; otherwise matching
         * groups are marked granted and true is published, even if none matched.
         */
        fun notifyPermissionResults(
            requestCode: Int,
            publisher: PermissionPublisher,
            permissible: List<Permission2>,
            grantResults: IntArray
        ) {
            for (perm in permissible) {
                if (perm.requestCode() != requestCode) continue
                if (!perm.checkResults(requestCode, grantResults)) {
                    publisher.onNext(Permission(requestCode, false))
                    return
                }
                perm.setGranted(true)
            }
            publisher.onNext(Permission(requestCode, true))
        }
    }

}
