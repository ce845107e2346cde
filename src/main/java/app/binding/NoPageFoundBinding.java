/*
 * Binds the no page found layout, whose root is a RelativeLayout, to a title and a description
 * text. inflate builds the tree and defers to bind. bind looks up the description first and the
 * title second, then either returns a binding holding both or throws a NullPointerException naming
 * the first id it could not find.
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
 * A view binding for the {@code layout_no_page_found} layout.
 */
public final class NoPageFoundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    private NoPageFoundBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoPageFoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so parent supplies only layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_no_page_found, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static NoPageFoundBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These are the same no_permission ids that the permission page binding looks up, so
            // this layout must define views under them too.
            id = R.id.no_permission_description;
            TextView noPermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionDescription == null) {
                break missingId;
            }
            id = R.id.no_permission_title;
            TextView noPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new NoPageFoundBinding((RelativeLayout) rootView, noPermissionDescription,
                    noPermissionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
