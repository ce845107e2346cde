/*
 * Injects a repository by writing directly to the device presenter's repository field, replacing
 * any earlier value.
 */
package vipcard.ui;

import app.vipcard.VipCardRepository;

public abstract class SheetPresenterBinder {

    public static void attachSheetPresenter(VipCardDevicePresenter presenter, VipCardRepository repository) {
        presenter.repository = repository;
    }
}
