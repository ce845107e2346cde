package vipcard.ui;

import jg.n_2;

import viewmodel3.LocationDetailContract;

/**
 * Location detail view that can hide its progress display and show an empty screen.
 */
public interface ScreenView extends LocationDetailContract {

    void hideProgress();

    n_2 getSettings();

    void showEmpty();
}
