/*
 * Declares a view contract that hides progress, shows an empty state, and supplies a settings
 * stream.
 */
package vipcard.ui;

import io.reactivex.Observable;

import viewmodel3.LocationDetailContract;

public interface ScreenView extends LocationDetailContract {

    void hideProgress();

    Observable getSettings();

    void showEmpty();
}
