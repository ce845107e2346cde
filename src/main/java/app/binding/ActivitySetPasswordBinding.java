/*
 * Binding for a layout that is a single FrameLayout: the root and the container field are the same
 * view, so the set-password fragment goes straight into the root. inflate has no parent and no id
 * lookup, and any other root type fails at the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mch.artbasel.R;

/**
 * Binds activity_set_password: a FrameLayout root that is also the container of the set-password
 * fragment.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivitySetPasswordBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_set_password, null, false);
        return new ActivitySetPasswordBinding((FrameLayout) root);
    }
}
