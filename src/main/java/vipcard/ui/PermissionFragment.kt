package vipcard.ui

import app.permissions.Permission
import app.presenter.DisposableViewModel
import io.reactivex.disposables.Disposable
import app.di.koin.KoinComponent

class PermissionFragment : DisposableViewModel(), KoinComponent {

    lateinit var subscription: Disposable

    override fun onBind() {
    }

    fun subscribePermissions() {

        // An earlier subscription that is still active is disposed first, so repeated calls leave
        // a single handler.
        if (this::subscription.isInitialized && !subscription.isDisposed){
            subscription.dispose()
        }

        subscription = (view as ScreenView).settings.subscribe { permission: Permission ->
            // Only the result of request code 103 is handled here
            if (permission.requestCode == 103) {
                // A granted result shows the empty state. A denied one only hides the progress
                // indicator.
                if (permission.granted) {
                    (view as ScreenView).showEmpty()
                } else {
                    (view as ScreenView).hideProgress()
                }
            }
        }
    }
}
