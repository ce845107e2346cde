/*
 * Binds the delete-account confirmation view, whose RelativeLayout root holds a title, a
 * description and two loading buttons. inflate builds R.layout.fragment_confirm_delete_account
 * without attaching it, adds it to the parent only when asked, and then calls bind. bind resolves
 * each required child by id and builds the immutable binding. If any child is absent, bind throws
 * a NullPointerException naming that id's resource, so a layout that drops or renames one of these
 * ids fails at bind time rather than later.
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

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

@SuppressWarnings("unused")
public final class ConfirmDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingButton cancelButton;

    @NonNull
    public final LoadingButton continueButton;

    @NonNull
    public final TextView confirmDescription;

    @NonNull
    public final TextView confirmTitle;

    /**
     * This is the same object as rootView; bind casts the root once for each of the two fields.
     */
    @NonNull
    public final RelativeLayout container;

    private ConfirmDeleteAccountBinding(@NonNull RelativeLayout rootView,
                                        @NonNull LoadingButton cancelButton,
                                        @NonNull LoadingButton continueButton,
                                        @NonNull TextView confirmDescription,
                                        @NonNull TextView confirmTitle,
                                        @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.confirmDescription = confirmDescription;
        this.confirmTitle = confirmTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDeleteAccountBinding bind(@NonNull View rootView) {
        
        // While the labelled block runs, id holds the id of the lookup in progress, so a break out
        // of the block still knows which view was missing. For example, if cancel_btn is found but
        // continue_btn is not, the message is built from R.id.continue_btn.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            LoadingButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.delete_account_confirm_desc;
            TextView confirmDescription = ViewBindings.findChildViewById(rootView, id);
            if (confirmDescription == null) {
                break missingId;
            }

            id = R.id.delete_account_confirm_title;
            TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmTitle == null) {
                break missingId;
            }

            // The root itself serves as the container. A root that is not a RelativeLayout fails
            // here with ClassCastException rather than with the missing-id exception.
            RelativeLayout container = (RelativeLayout) rootView;

            return new ConfirmDeleteAccountBinding((RelativeLayout) rootView, cancelButton,
                    continueButton, confirmDescription, confirmTitle, container);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the layout's own root rather
        // than the parent, while the parent can still supply layout parameters. Attaching is then
        // done by hand, so when attachToParent is true the parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_confirm_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ConfirmDeleteAccountBinding.bind(root);
    }
}
