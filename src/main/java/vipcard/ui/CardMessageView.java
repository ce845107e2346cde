package vipcard.ui;

import android.graphics.Bitmap;

import io.reactivex.Observable;

import viewmodel3.LocationDetailContract;

public interface CardMessageView extends LocationDetailContract {

    void hideLoading();

    void hideCardMessage();

    /**
     * Supplies default arguments for showCardMessage to callers that leave some of them out.
     */
    abstract class Defaults {

        // Bits 2 and 4 of the mask fall back to false for the error and loginRequired flags
        public static void showCardMessage$default(CardMessageView instance, String title, boolean error,
                boolean loginRequired, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this helper refuses.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCardMessage");
            }
            // Bit 2 or 4 forces that flag to false whatever was passed. For example, mask 6 always
            // calls showCardMessage(title, false, false).
            instance.showCardMessage(title, (mask & 2) != 0 ? false : error, (mask & 4) != 0 ? false : loginRequired);
        }
    }

    Observable getSettings();

    void dismiss();

    void showCardMessage(String title, boolean error, boolean loginRequired);

    void showImage(Bitmap bitmap);

    void showTitle(String title);

    void showLink(String link);
}
