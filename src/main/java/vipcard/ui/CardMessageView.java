/*
 * Declares a view contract for a card screen. It hides loading and messages, dismisses itself,
 * supplies a settings stream, and shows a message with error and login-required flags, an image, a
 * title and a link.
 */
package vipcard.ui;

import android.graphics.Bitmap;

import io.reactivex.Observable;

import viewmodel3.LocationDetailContract;

public interface CardMessageView extends LocationDetailContract {

    void hideLoading();

    void hideCardMessage();

    Observable getSettings();

    void dismiss();

    void showCardMessage(String title, boolean error, boolean loginRequired);

    void showImage(Bitmap bitmap);

    void showTitle(String title);

    void showLink(String link);
}
