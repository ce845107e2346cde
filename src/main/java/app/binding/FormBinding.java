/*
 * Declares typed references to nine views of a data-bound form: text fields, labels, and two kinds
 * of button. The class is abstract and has no inflate or bind, so instances exist only as
 * subclasses that call the protected constructor with the views already found. Each view is stored
 * once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.CustomFontTextInputLayout;
import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final EditText editField;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final CustomFontTextInputLayout inputLayout;

  @NonNull
  public final LoadingButton submitButton;

  @SuppressWarnings("unchecked")
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editField, TextView titleLabel, TextView subtitleLabel, TextView hintLabel,
      Button actionButton, TextView errorLabel, TextInputEditText textInput,
      CustomFontTextInputLayout inputLayout, LoadingButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editField = editField;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.hintLabel = hintLabel;
    this.actionButton = actionButton;
    this.errorLabel = errorLabel;
    this.textInput = textInput;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }
}
