/*
 * Wraps the message bottom sheet layout, whose root is a RelativeLayout, and exposes its
 * description text and its LoadingButton as final fields. inflate creates the view tree and hands
 * it to bind. bind looks up each required child and throws a NullPointerException naming the first
 * missing id; only when all are found does it build the instance, so a returned binding holds all
 * three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * A view binding for the {@code fragment_comman_message_full_screen_bottom_sheet} layout.
 */
public final class CommanMessageSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView coomanDialogDesc;

    @NonNull
    public final LoadingButton positiveAction;

    private CommanMessageSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView descText, @NonNull LoadingButton positiveButton) {
        this.rootView = rootView;
        this.coomanDialogDesc = descText;
        this.positiveAction = positiveButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommanMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take its layout params from
        // parent. Attaching is done by hand below, so parent must not be null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_comman_message_full_screen_bottom_sheet,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static CommanMessageSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the id of the first missing view in it;
        // the code after the block turns that id into a resource name for the error.
        missingId: {
            id = R.id.coomanDialogDesc;
            AppCompatTextView coomanDialogDesc = ViewBindings.findChildViewById(rootView, id);
            if (coomanDialogDesc == null) {
                break missingId;
            }
            id = R.id.positiveAction;
            LoadingButton positiveAction = ViewBindings.findChildViewById(rootView, id);
            if (positiveAction == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new CommanMessageSheetBinding((RelativeLayout) rootView, coomanDialogDesc, positiveAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
