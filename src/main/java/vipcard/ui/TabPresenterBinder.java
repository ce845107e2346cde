/*
 * Injects a repository by writing directly to the share presenter's vipCardRepository field,
 * replacing any earlier value.
 */
package vipcard.ui;

import app.vipcard.VipCardRepository;

public abstract class TabPresenterBinder {

    public static void attachTabPresenter(VipCardSharePresenter presenter, VipCardRepository repository) {
        presenter.vipCardRepository = repository;
    }
}
