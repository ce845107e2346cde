/*
 * Binds the reset password resend layout, whose root is a RelativeLayout, to a LoadingButton and
 * two texts. inflate creates the tree and calls bind, which finds the button, the description and
 * the title in that order. It returns a binding only when all three are present; otherwise it
 * throws a NullPointerException naming the first missing id.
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

/**
 * A view binding for the {@code fragment_reset_password_resend} layout.
 */
public final class ResetPasswordResendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingButton sendResetButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    private ResetPasswordResendBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingButton sendResetButton, @NonNull TextView descText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.sendResetButton = sendResetButton;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordResendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. With attachToParent true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_reset_password_resend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static ResetPasswordResendBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break at the first null lookup. id then still holds that
        // view's id for the error message after the block.
        missingId: {
            id = R.id.btnSendResetPasswordMail;
            LoadingButton btnSendResetPasswordMail = ViewBindings.findChildViewById(rootView, id);
            if (btnSendResetPasswordMail == null) {
                break missingId;
            }
            id = R.id.resendMailDescLabel;
            TextView resendMailDescLabel = ViewBindings.findChildViewById(rootView, id);
            if (resendMailDescLabel == null) {
                break missingId;
            }
            id = R.id.resendMailTitleLabel;
            TextView resendMailTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (resendMailTitleLabel == null) {
                break missingId;
            }

            // The lookups map to fields in order: the mail button to sendResetButton, the
            // description label to descText, the title label to titleText. rootView must be a
            // RelativeLayout or the cast throws.
            return new ResetPasswordResendBinding((RelativeLayout) rootView,
                    btnSendResetPasswordMail, resendMailDescLabel, resendMailTitleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
