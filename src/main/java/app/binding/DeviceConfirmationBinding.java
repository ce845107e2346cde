/*
 * Finds three required child views of a confirmation layout and keeps them with the LinearLayout
 * root; inflate creates the layout and delegates to bind, which throws if any view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Type-safe wrapper for {@code fragment_vip_card_device_confirmation.xml}.
 */
public final class DeviceConfirmationBinding implements ViewBinding {

    private final LinearLayout root;

    public final LoadingButton confirmButton;
    public final TextView messageTextView;
    public final TextView secondaryText;

    private DeviceConfirmationBinding(
            @NonNull LinearLayout root,
            @NonNull LoadingButton confirmButton,
            @NonNull TextView messageTextView,
            @NonNull TextView secondaryText) {
        this.root            = root;
        this.confirmButton   = confirmButton;
        this.messageTextView = messageTextView;
        this.secondaryText   = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    // -------------------------------------------------------------------------
    // Inflation
    // -------------------------------------------------------------------------

    @NonNull
    public static DeviceConfirmationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that v is the layout's own root, which bind casts to LinearLayout,
        // while parent supplies only layout params; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View v = inflater.inflate(R.layout.fragment_vip_card_device_confirmation, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    @NonNull
    public static DeviceConfirmationBinding bind(@NonNull View view) {
        // Holds the id of the latest lookup so missing can name the view that was not found.
        int id;

        LoadingButton confirmButton = ViewBindings.findChildViewById(view, id = R.id.confirm_button);
        // missing always throws; the return only lets the compiler accept the branch.
        if (confirmButton == null) return missing(view, id);

        TextView messageTextView = ViewBindings.findChildViewById(view, id = R.id.message_text_view);
        if (messageTextView == null) return missing(view, id);

        TextView secondaryText = ViewBindings.findChildViewById(view, id = R.id.textView2);
        if (secondaryText == null) return missing(view, id);

        // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
        return new DeviceConfirmationBinding(
                (LinearLayout) view, confirmButton, messageTextView, secondaryText);
    }

    private static DeviceConfirmationBinding missing(View v, int id) {
        // The message uses the full resource name of the id, in the form package:id/name.
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
