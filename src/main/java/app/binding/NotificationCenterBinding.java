/*
 * Binds a screen layout with one required FrameLayout container under a RelativeLayout root.
 * inflate and inflateWithParent both end in bind, which throws NullPointerException if the
 * container is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class NotificationCenterBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout container;

    private NotificationCenterBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the view is created without parent layout params
        // and left unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static NotificationCenterBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_notification_center, parent, false);
        if (attachToParent) {
            // parent must be non-null here; only the attach path touches it.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationCenterBinding bind(@NonNull View view) {
        int id;
        // Labeled block: the success path returns from inside it, and break jumps past the block
        // to the code that builds the error.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            return new NotificationCenterBinding((RelativeLayout) view, container);
        }
        // Reached only when the container lookup returned null; id still holds the container id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
