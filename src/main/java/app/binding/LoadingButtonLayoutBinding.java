/*
 * Declares the typed views of a loading-button layout as a data binding base class. The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores five child views that a subclass passes in. There is no inflate or bind method here, so
 * subclasses do the lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class LoadingButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton loadButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView actionText;

  protected LoadingButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton loadButton, AppCompatTextView title, ImageView icon, AppCompatTextView subtitle,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadButton = loadButton;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.actionText = actionText;
  }
}
