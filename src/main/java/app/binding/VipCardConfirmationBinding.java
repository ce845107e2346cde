/*
 * Keeps the LinearLayout root of vip_card_confirmation together with its confirmation message
 * TextView and confirm Button. inflate produces the root and hands it to bind. bind checks the
 * message first and the button second, and builds the binding only once both are present.
 * Otherwise it throws NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for vip_card_confirmation, whose root is a LinearLayout.
 */
public final class VipCardConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final Button confirmButton;

  /**
   * Private: instances come only from bind, after both views have been found.
   */
  private VipCardConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmationMessage, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.confirmationMessage = confirmationMessage;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCardConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCardConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.vip_card_confirmation, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // A view with this id that is not a Button throws ClassCastException here rather than taking
      // the missing-view path.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new VipCardConfirmationBinding((LinearLayout) rootView, confirmationMessage, confirmButton);
    }
    // Example: with the message present but the button absent, id is R.id.confirm_button. The text
    // then reads Missing required view with ID: followed by the package and :id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
