/*
 * Holds typed references to every view of the set-new-password screen, whose root is a
 * RelativeLayout. inflate builds the layout unattached and passes its root to bind. bind finds
 * each of the 23 required children beneath that root and stops at the first one that is absent.
 * The error view is an included layout, so it is wrapped in its own TextViewAltBinding rather than
 * kept as a View. Callers then read the public final fields, which stay fixed for the binding's
 * lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.garlator.artbasel.view.widget.CustomFontTextInputLayout;
import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

public final class SetNewPasswordBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout. It is not among the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changePasswordDesc;

  @NonNull
  public final LinearLayout closeView;

  /**
   * This field and edtSetPassword are Material TextInputEditText inputs, whereas emailId is a
   * plain EditText.
   */
  @NonNull
  public final TextInputEditText edtSetConfirmPassword;

  @NonNull
  public final TextInputEditText edtSetPassword;

  @NonNull
  public final EditText emailId;

  /**
   * A nested binding over the included error layout. Reach its views through this object's own
   * fields.
   */
  @NonNull
  public final TextViewAltBinding errorView;

  @NonNull
  public final LinearLayout layPasswordValidation;

  @NonNull
  public final TextView passwordLengthValidation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final LinearLayout registerSuccessParentLyt;

  @NonNull
  public final CustomFontTextInputLayout resetPasswordConfirmNewPassword;

  @NonNull
  public final CustomFontTextInputLayout resetPasswordNewPassword;

  @NonNull
  public final RippleViewLoader rippleLoader;

  /**
   * The field name differs from its layout id, save_password_btn, and bind looks it up by that id.
   */
  @NonNull
  public final LoadingButton saveePasswordBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView setupPasswordLabel;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txt1NumericalCaseValidation;

  @NonNull
  public final TextView txt1UpperCaseValidation;

  @NonNull
  public final TextView txtPasswordNotMatched;

  @NonNull
  public final TextView txtValidationHeader;

  /**
   * Private, so that bind, which has already checked every child, is the only way to build an
   * instance. All arguments are non-null.
   */
  private SetNewPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changePasswordDesc, @NonNull LinearLayout closeView,
      @NonNull TextInputEditText edtSetConfirmPassword, @NonNull TextInputEditText edtSetPassword,
      @NonNull EditText emailId, @NonNull TextViewAltBinding errorView,
      @NonNull LinearLayout layPasswordValidation, @NonNull TextView passwordLengthValidation,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull LinearLayout registerSuccessParentLyt,
      @NonNull CustomFontTextInputLayout resetPasswordConfirmNewPassword,
      @NonNull CustomFontTextInputLayout resetPasswordNewPassword,
      @NonNull RippleViewLoader rippleLoader, @NonNull LoadingButton saveePasswordBtn,
      @NonNull ScrollView scrollView, @NonNull TextView setupPasswordLabel,
      @NonNull TextView titleTv, @NonNull RelativeLayout topLayout,
      @NonNull TextView txt1NumericalCaseValidation, @NonNull TextView txt1UpperCaseValidation,
      @NonNull TextView txtPasswordNotMatched, @NonNull TextView txtValidationHeader) {
    this.rootView = rootView;
    this.changePasswordDesc = changePasswordDesc;
    this.closeView = closeView;
    this.edtSetConfirmPassword = edtSetConfirmPassword;
    this.edtSetPassword = edtSetPassword;
    this.emailId = emailId;
    this.errorView = errorView;
    this.layPasswordValidation = layPasswordValidation;
    this.passwordLengthValidation = passwordLengthValidation;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.registerSuccessParentLyt = registerSuccessParentLyt;
    this.resetPasswordConfirmNewPassword = resetPasswordConfirmNewPassword;
    this.resetPasswordNewPassword = resetPasswordNewPassword;
    this.rippleLoader = rippleLoader;
    this.saveePasswordBtn = saveePasswordBtn;
    this.scrollView = scrollView;
    this.setupPasswordLabel = setupPasswordLabel;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.txt1NumericalCaseValidation = txt1NumericalCaseValidation;
    this.txt1UpperCaseValidation = txt1UpperCaseValidation;
    this.txtPasswordNotMatched = txtPasswordNotMatched;
    this.txtValidationHeader = txtValidationHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, which is the view to set as content or add
    // to a parent.
    return rootView;
  }

  @NonNull
  public static SetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root rather than the
    // parent. A true flag then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetNewPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any missing view breaks out of this labeled block to the throw after it. Lookups run in a
    // fixed order, so the first absent id in that order is the one reported, even if later ones
    // are missing too.
    missingId: {
      id = R.id.change_password_desc;
      TextView changePasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordDesc == null) {
        break missingId;
      }

      id = R.id.close_view;
      LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.edtSetConfirmPassword;
      TextInputEditText edtSetConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtSetConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtSetPassword;
      TextInputEditText edtSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtSetPassword == null) {
        break missingId;
      }

      id = R.id.emailId;
      // Requested as an EditText, so a view of another class at this id fails with
      // ClassCastException in the generic assignment rather than with the missing-view error.
      EditText emailId = ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      // The id errorTextView differs from the field name errorView. Any View class passes here,
      // because the view is handed on to TextViewAltBinding rather than stored.
      id = R.id.errorTextView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wraps the found view in the included layout's binding, so errorView exposes that layout's
      // children. Whatever checks TextViewAltBinding.bind makes run at this point, before the
      // lookups below.
      TextViewAltBinding binding_errorView = TextViewAltBinding.bind(errorView);

      id = R.id.layPasswordValidation;
      LinearLayout layPasswordValidation = ViewBindings.findChildViewById(rootView, id);
      if (layPasswordValidation == null) {
        break missingId;
      }

      id = R.id.passwordLengthValidation;
      TextView passwordLengthValidation = ViewBindings.findChildViewById(rootView, id);
      if (passwordLengthValidation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.register_success_parent_lyt;
      LinearLayout registerSuccessParentLyt = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessParentLyt == null) {
        break missingId;
      }

      id = R.id.resetPasswordConfirmNewPassword;
      CustomFontTextInputLayout resetPasswordConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.resetPasswordNewPassword;
      CustomFontTextInputLayout resetPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.rippleLoader;
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      id = R.id.save_password_btn;
      LoadingButton saveePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveePasswordBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setup_password_label;
      TextView setupPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (setupPasswordLabel == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // topLayout is a RelativeLayout found beneath the root, so it is a different view from
      // rootView even though both have that type.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txt1NumericalCaseValidation;
      TextView txt1NumericalCaseValidation = ViewBindings.findChildViewById(rootView, id);
      if (txt1NumericalCaseValidation == null) {
        break missingId;
      }

      id = R.id.txt1UpperCaseValidation;
      TextView txt1UpperCaseValidation = ViewBindings.findChildViewById(rootView, id);
      if (txt1UpperCaseValidation == null) {
        break missingId;
      }

      id = R.id.txtPasswordNotMatched;
      TextView txtPasswordNotMatched = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordNotMatched == null) {
        break missingId;
      }

      id = R.id.txtValidationHeader;
      TextView txtValidationHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtValidationHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new SetNewPasswordBinding((RelativeLayout) rootView, changePasswordDesc, closeView,
          edtSetConfirmPassword, edtSetPassword, emailId, binding_errorView, layPasswordValidation,
          passwordLengthValidation, progressBar, progressView, registerSuccessParentLyt,
          resetPasswordConfirmNewPassword, resetPasswordNewPassword, rippleLoader, saveePasswordBtn,
          scrollView, setupPasswordLabel, titleTv, topLayout, txt1NumericalCaseValidation,
          txt1UpperCaseValidation, txtPasswordNotMatched, txtValidationHeader);
    }
    // Example: if emailId is absent while the four views before it exist, id is R.id.emailId here
    // and the message ends with that id's resource name in package:id/emailId form.
    // getResourceName itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
