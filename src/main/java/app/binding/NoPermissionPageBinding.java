/*
 * Binds the no permission page layout, whose root is a RelativeLayout, to its title, subtitle and
 * description texts. inflate creates the tree and passes it to bind, which checks description,
 * subtitle and title in that order. A returned binding has all three views. A missing view ends in
 * a NullPointerException that carries the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * A view binding for the {@code fragment_no_permission_page} layout.
 */
public final class NoPermissionPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    private NoPermissionPageBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView descriptionText, @NonNull TextView subTitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoPermissionPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params. addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_no_permission_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static NoPermissionPageBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id takes the next view's id, so breaking out leaves exactly the id
        // that failed. If subtitle and title are both absent, only the subtitle is reported.
        missingId: {
            id = R.id.no_permission_description;
            TextView noPermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionDescription == null) {
                break missingId;
            }
            id = R.id.no_permission_sub_title;
            TextView noPermissionSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionSubTitle == null) {
                break missingId;
            }
            id = R.id.no_permission_title;
            TextView noPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a RelativeLayout.
            return new NoPermissionPageBinding((RelativeLayout) rootView, noPermissionDescription,
                    noPermissionSubTitle, noPermissionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
