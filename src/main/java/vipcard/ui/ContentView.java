package vipcard.ui;

import jg.n_2;

import viewmodel3.LocationDetailContract;

/**
 * Location detail view that can refresh its content or show an empty state.
 */
public interface ContentView extends LocationDetailContract {

    void refresh();

    n_2 getSettings();

    void showEmptyState();
}
