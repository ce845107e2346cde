package vipcard.ui;

import lh.b_2;

/**
 * Lets a presenter drive loading, retry and refresh state and read the current position.
 */
public interface DetailView {

    void showMessage(String title, String label);

    b_2 getRouter();

    void showCount(final int number);

    void hideKeyboard();

    void showLoading();

    void showRetry();

    boolean isLoading();

    void setRefreshing(boolean refresh);

    int getPosition();
}
