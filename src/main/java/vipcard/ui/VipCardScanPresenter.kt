/*
 * Handles the attached view's permission results: for request code 22 it records with the
 * repository that camera access was asked, then shows the empty state if granted or refreshes the
 * view if not.
 */
package vipcard.ui

import app.permissions.Permission
import app.presenter.DisposableViewModel
import app.vipcard.VipCardRepository
import io.reactivex.Observable

class VipCardScanPresenter : DisposableViewModel() {
    internal lateinit var vipCardRepository: VipCardRepository

    /** The attached card pager (VipCardFragment2). */
    private val view: ContentView
        get() = model as ContentView

    override fun onUnbind() {
    }

    fun subscribePermissions() {
        @Suppress("UNCHECKED_CAST")
        (view.settings as Observable<Permission>).apply {
            // Held through addDisposable, so it ends with the presenter's other subscriptions;
            // vipCardRepository must be set before an event arrives.
            addDisposable(subscribe {
                if (it.requestCode == 22) {
                    vipCardRepository.markCameraAccessAsked()

                    if (it.isGranted) {
                        view.showEmptyState()
                    } else {
                        view.refresh()
                    }
                }
            })
        }
    }
}
