/*
 * Declares a view contract that can show and hide an error state.
 */
package vipcard.ui;

import viewmodel3.LocationDetailContract;

public interface RefreshView extends LocationDetailContract {

    void hideError();

    void showError();
}
