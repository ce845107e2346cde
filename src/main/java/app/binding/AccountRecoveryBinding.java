/*
 * Binds the account-recovery screen's layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up six child views by ID and either returns a binding
 * holding all of them or throws, naming the first ID it could not find. The root must be a
 * RelativeLayout. Callers keep the binding and read its public fields for the cancel and recovery
 * buttons, the content container and three text views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class AccountRecoveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the root to this type, so a root of
   * any other type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final LoadingButton cancelButton;

  public final LoadingButton recoveryButton;

  public final FrameLayout contentContainer;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView welcomeText;

  private AccountRecoveryBinding(RelativeLayout rootView,
      LoadingButton cancelButton, LoadingButton recoveryButton,
      FrameLayout contentContainer, TextView subtitleText,
      TextView titleText, TextView welcomeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recoveryButton = recoveryButton;
    this.contentContainer = contentContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.welcomeText = welcomeText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AccountRecoveryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // done below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_account_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountRecoveryBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the return is reached only
    // when all six views are found.
    missingId: {
      id = R.id.btnCancel;
      LoadingButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnRecoveryAccount;
      LoadingButton recoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryButton == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.txtAccountRecoverySubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txtAccountRecoveryTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtWelcomeLabel;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new AccountRecoveryBinding((RelativeLayout) rootView, cancelButton, recoveryButton,
          contentContainer, subtitleText, titleText, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
