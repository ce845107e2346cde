/*
 * Holds five views of a data-binding layout as final fields on an abstract ViewDataBinding: two
 * LoadingButtons, two AppCompatTextViews and a Space. Being abstract, it is only instantiated
 * through a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class LoadingButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton primaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final LoadingButton secondaryButton;

  @NonNull
  public final Space spacer;

  /**
   * Passes the binding component, root and local field count unchanged to ViewDataBinding, then
   * stores each view argument as given.
   */
  protected LoadingButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton primaryButton, AppCompatTextView titleText,
      AppCompatTextView descriptionText, LoadingButton secondaryButton, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.secondaryButton = secondaryButton;
    this.spacer = spacer;
  }
}
