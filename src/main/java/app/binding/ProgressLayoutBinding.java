/*
 * Binds a layout whose FrameLayout root holds a ProgressBar. bind finds the progress bar below the
 * root and throws a NullPointerException naming its ID when the bar is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ProgressLayoutBinding implements ViewBinding {

    private final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final FrameLayout contentLayout;

    private ProgressLayoutBinding(FrameLayout rootLayout, ProgressBar progressBar, FrameLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    public static ProgressLayoutBinding bind(View view) {
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);

        if (progressBar != null) {
            // The root is passed both as rootLayout and as contentLayout, so both fields refer to
            // the same FrameLayout, and a root of any other type throws ClassCastException.
            return new ProgressLayoutBinding((FrameLayout) view, progressBar, (FrameLayout) view);
        } else {
            String progressBarId = view.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(progressBarId));
        }
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
