package vipcard.ui

import app.presenter.DisposableViewModel
import app.vipcard.VipCardRepository
import com.garlator.artbasel.feature.vipcard.model.VipCardDevice

/**
 * Confirms on which of the user's devices the VIP card is kept (VipDeviceSelectionFragment). The
 * repository is set by the app component (SheetPresenterBinder).
 */
class VipCardDevicePresenter : DisposableViewModel() {
    internal lateinit var repository: VipCardRepository

    /** The attached device selection screen. */
    private val view: RefreshView?
        get() = model as? RefreshView

    fun confirmDevice(device: VipCardDevice) {
        addDisposable(repository.confirmDevice(device).subscribe({
            view?.hideError()
        }, {
            view?.showError()
        }))
    }
}
