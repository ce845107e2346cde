/*
 * View contract for an event detail screen, combining LocationDetailContract and connectivity
 * callbacks with refresh, error, empty-state and content calls.
 */
package app.eventdetail;

import connectivity.ConnectivityCallback;

import viewmodel3.LocationDetailContract;

public interface ScreenView extends
        LocationDetailContract, ConnectivityCallback {

    void setRefreshing(boolean isRefreshing);

    void showError(String errorMessage);

    void setEmptyState(boolean isEmpty);

    void showContent();

}
