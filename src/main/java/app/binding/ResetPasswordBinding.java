/*
 * Binds the reset password fragment layout, exposing the send button, the title and description
 * texts and the email input field. inflate builds the tree detached, adds it to the parent only
 * when attachToParent is set, and passes the root to bind. bind resolves the four children in
 * order and throws with the first missing id, so a returned holder always has every field set.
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
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton btnSendResetPasswordMail;

  @NonNull
  public final TextView createOrChangePasswordDesc;

  @NonNull
  public final TextView createOrChangePasswordTitle;

  @NonNull
  public final TextInputEditText txtEmailId;

  /**
   * Assigns the views without checks; bind is the only caller and has already rejected null
   * lookups.
   */
  private ResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton btnSendResetPasswordMail,
      @NonNull TextView createOrChangePasswordDesc, @NonNull TextView createOrChangePasswordTitle,
      @NonNull TextInputEditText txtEmailId) {
    this.rootView = rootView;
    this.btnSendResetPasswordMail = btnSendResetPasswordMail;
    this.createOrChangePasswordDesc = createOrChangePasswordDesc;
    this.createOrChangePasswordTitle = createOrChangePasswordTitle;
    this.txtEmailId = txtEmailId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done below by
    // hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is button, description, title, email; for example, a layout missing both the
      // title and the email field reports the title id.
      id = R.id.btnSendResetPasswordMail;
      LoadingButton btnSendResetPasswordMail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendResetPasswordMail == null) {
        break missingId;
      }

      id = R.id.create_or_change_password_desc;
      TextView createOrChangePasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (createOrChangePasswordDesc == null) {
        break missingId;
      }

      id = R.id.create_or_change_password_title;
      TextView createOrChangePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (createOrChangePasswordTitle == null) {
        break missingId;
      }

      // Typed as the Material TextInputEditText, so a plain EditText under this id would fail the
      // assignment with ClassCastException.
      id = R.id.txtEmailId;
      TextInputEditText txtEmailId = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailId == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a RelativeLayout.
      return new ResetPasswordBinding((RelativeLayout) rootView, btnSendResetPasswordMail,
          createOrChangePasswordDesc, createOrChangePasswordTitle, txtEmailId);
    }
    // Throws instead of returning null, so callers never need null checks on the public fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
