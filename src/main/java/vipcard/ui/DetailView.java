/*
 * Declares a view that shows messages, counts, loading and retry states, exposes a router subject,
 * and reports loading state and position.
 */
package vipcard.ui;

import io.reactivex.subjects.PublishSubject;

public interface DetailView {

    void showMessage(String title, String label);

    PublishSubject getRouter();

    void showCount(final int number);

    void hideKeyboard();

    void showLoading();

    void showRetry();

    boolean isLoading();

    void setRefreshing(boolean refresh);

    int getPosition();
}
