/*
 * Declares click handlers for like, menu and share actions, each receiving the view that was
 * clicked.
 */
package vipcard.ui;

import android.view.View;

import viewmodel3.LocationDetailContract;

public interface ItemActionsView extends LocationDetailContract {

    void onLikeClick(final View v);

    void onMenuClick(final View v);

    void onShareClick(final View v);
}
