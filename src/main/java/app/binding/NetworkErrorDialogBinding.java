/*
 * Binds the network error dialog layout, whose root is a ConstraintLayout, to its button, message
 * and title views. inflate creates the tree from the app's layout and calls bind. bind returns a
 * binding only when all three children are found; otherwise it throws a NullPointerException with
 * the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code dialog_network_error} layout.
 */
public final class NetworkErrorDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button dialogButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private NetworkErrorDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button dialogButton, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.dialogButton = dialogButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is written with the app's fully qualified R class, because the R imported
        // in this file is androidx.core.R.
        View root = inflater.inflate(com.mch.artbasel.R.layout.dialog_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static NetworkErrorDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button id is taken from the imported androidx.core.R class. The message and
            // title ids below come from the app's R.
            id = R.id.dialog_button;
            Button dialogButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogButton == null) {
                break missingId;
            }
            id = com.mch.artbasel.R.id.dialog_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = com.mch.artbasel.R.id.dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout. The arguments
            // keep the order button, message, title.
            return new NetworkErrorDialogBinding((ConstraintLayout) rootView, dialogButton,
                    messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
