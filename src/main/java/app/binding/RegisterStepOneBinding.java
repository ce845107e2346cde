/*
 * Holds typed references to the eight named children of the fragment_register_step_one layout,
 * whose root is a RelativeLayout. inflate creates the tree without attaching, adds it to the
 * parent if asked, and passes the root to bind. bind resolves ids in a fixed order and throws on
 * the first missing one, naming it, so a returned binding never has a null field. The first- and
 * last-name edit texts and their input layouts are each found on their own across the whole tree;
 * whether they are nested inside each other is not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.CustomFontTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

public final class RegisterStepOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emailPrefix;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final CustomFontTextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final CustomFontTextInputLayout lastNameInputLayout;

  @NonNull
  public final TextView registrationStepOneLabel;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private RegisterStepOneBinding(@NonNull RelativeLayout rootView, @NonNull Button continueBtn,
      @NonNull TextView description, @NonNull TextView emailPrefix,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull CustomFontTextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameEditText,
      @NonNull CustomFontTextInputLayout lastNameInputLayout,
      @NonNull TextView registrationStepOneLabel) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.description = description;
    this.emailPrefix = emailPrefix;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.registrationStepOneLabel = registrationStepOneLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false keeps the returned view as the layout's own root. A true
   * attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RegisterStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStepOneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email_prefix;
      TextView emailPrefix = ViewBindings.findChildViewById(rootView, id);
      if (emailPrefix == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      // If the view with this id is not a CustomFontTextInputLayout, the generic result fails with
      // ClassCastException at this assignment instead of giving the missing-view error.
      CustomFontTextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      CustomFontTextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.registration_step_one_label;
      TextView registrationStepOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationStepOneLabel == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException after all eight lookups succeed.
      return new RegisterStepOneBinding((RelativeLayout) rootView, continueBtn, description,
          emailPrefix, firstNameEditText, firstNameInputLayout, lastNameEditText,
          lastNameInputLayout, registrationStepOneLabel);
    }
    // getResourceName turns the numeric id into a readable name for the message, such as one
    // ending in id/email_prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
