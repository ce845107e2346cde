/*
 * Listens to the permission stream taken from the bound model and, for request code 103, calls
 * showEmpty on the model when granted or hideProgress when denied.
 */
package vipcard.ui

import app.permissions.Permission
import app.presenter.DisposableViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent

class PermissionFragment : DisposableViewModel(), KoinComponent {

    lateinit var subscription: Disposable

    override fun onBind() {
    }

    fun subscribePermissions() {

        // Any live subscription is disposed first so repeated calls never stack handlers on the
        // same stream.
        if (this::subscription.isInitialized && !subscription.isDisposed){
            subscription.dispose()
        }

        @Suppress("UNCHECKED_CAST")
        subscription = ((model as ScreenView).settings as Observable<Permission>).subscribe { permission: Permission ->
            // Only the result of request code 103 is handled here
            if (permission.requestCode == 103) {
                if (permission.isGranted) {
                    (model as ScreenView).showEmpty()
                } else {
                    (model as ScreenView).hideProgress()
                }
            }
        }
    }
}
