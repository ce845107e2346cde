/*
 * Binds a single-button layout. inflate builds R.layout.view_exhibition_details_get_directions,
 * and bind returns a holder for its LinearLayout root and the button under
 * R.id.get_directions_text_view, or throws if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class GetDirectionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button getDirectionsButton;

    private GetDirectionsBinding(@NonNull LinearLayout rootView,
            @NonNull Button getDirectionsButton) {
        this.rootView = rootView;
        this.getDirectionsButton = getDirectionsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetDirectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the new root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_exhibition_details_get_directions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetDirectionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.get_directions_text_view;
            // The result is typed as Button, so the view carrying this id must be a Button or a
            // subclass.
            Button getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
            if (getDirectionsButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new GetDirectionsBinding((LinearLayout) rootView, getDirectionsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
