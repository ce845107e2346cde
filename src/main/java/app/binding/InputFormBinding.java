/*
 * Holds the views of a two-input form for use with data binding: two labelled text inputs with
 * hints, a text input layout, two buttons, an image, a message text and two dividers. The class is
 * abstract and only stores what its constructor receives. A concrete subclass passes each view in,
 * together with the binding component and local field count that go on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.CustomFontTextInputLayout;
import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFormBinding extends ViewDataBinding {
  public final LoadingButton primaryButton;

  public final ImageView imageView;

  public final LoadingButton secondaryButton;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final TextView messageText;

  public final TextInputEditText inputOne;

  public final AppCompatTextView hintOne;

  public final AppCompatTextView hintTwo;

  public final TextInputEditText inputTwo;

  public final CustomFontTextInputLayout inputLayout;

  public final View dividerOne;

  public final View dividerTwo;

  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton primaryButton, ImageView imageView, LoadingButton secondaryButton,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, TextView messageText,
      TextInputEditText inputOne, AppCompatTextView hintOne, AppCompatTextView hintTwo,
      TextInputEditText inputTwo, CustomFontTextInputLayout inputLayout, View dividerOne,
      View dividerTwo) {
    // ViewDataBinding takes the root view and the number of local fields it will observe. The view
    // fields below are final and are assigned once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.messageText = messageText;
    this.inputOne = inputOne;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.inputTwo = inputTwo;
    this.inputLayout = inputLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }
}
