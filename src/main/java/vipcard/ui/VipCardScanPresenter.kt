package vipcard.ui

import app.presenter.DisposableViewModel
import app.vipcard.VipCardRepository

class VipCardScanPresenter : DisposableViewModel<VipCardScanView>() {
    internal lateinit var vipCardRepository: VipCardRepository

    override fun onCleared() {
    }

    fun subscribePermissions() {
        view.settings.apply {
            addDisposable(subscribe {
                // Only request code 22 is handled; camera access is recorded as asked whatever the
                // user chose.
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
