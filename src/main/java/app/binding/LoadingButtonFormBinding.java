/*
 * Holds four views of a form row: a loading button, a check box, and a primary and a secondary
 * text. A concrete subclass supplies them through the constructor. No inflate method is offered
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class LoadingButtonFormBinding extends ViewDataBinding {
  public final LoadingButton loadingButton;

  public final AppCompatCheckBox checkBox;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Views are assigned in parameter order, so a subclass must pass the button, check box, primary
   * text and secondary text in that sequence.
   */
  protected LoadingButtonFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingButton loadingButton,
      AppCompatCheckBox checkBox, TextView primaryText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButton = loadingButton;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
