/*
 * Declares a view contract that can refresh, supplies a settings stream, and shows an empty state.
 */
package vipcard.ui;

import io.reactivex.Observable;

import viewmodel3.LocationDetailContract;

public interface ContentView extends LocationDetailContract {

    void refresh();

    Observable getSettings();

    void showEmptyState();
}
