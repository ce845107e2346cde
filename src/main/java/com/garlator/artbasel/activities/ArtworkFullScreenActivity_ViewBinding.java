/*
 * Wires the close button in an ArtworkFullScreenActivity's view tree to the activity's close
 * method through a debouncing click listener, which ignores taps that arrive while an earlier tap
 * is still being handled.
 */
package com.garlator.artbasel.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ArtworkFullScreenActivity_ViewBinding implements Unbinder {

    @UiThread
    public ArtworkFullScreenActivity_ViewBinding(final ArtworkFullScreenActivity target, View source) {
        View view;
        // findRequiredView throws if button_close is absent, and the quoted text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.button_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View viewClicked) {
                target.close();
            }
        });
    }

    /**
     * Nothing is released here, so the listener stays on the button.
     */
    @Override public void unbind() {
    }
}
