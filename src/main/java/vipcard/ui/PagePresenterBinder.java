/*
 * Injects a repository by writing directly to the scan presenter's vipCardRepository field,
 * replacing any earlier value.
 */
package vipcard.ui;

import app.vipcard.VipCardRepository;

public abstract class PagePresenterBinder {

    public static void attachPagePresenter(VipCardScanPresenter presenter, VipCardRepository repository) {
        presenter.vipCardRepository = repository;
    }
}
