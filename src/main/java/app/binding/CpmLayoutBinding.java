/*
 * Declares the binding for layout_cpm: an icon image, a relative-layout container, and title,
 * subtitle and value text views. It only attaches to a view that already exists. Both bind methods
 * pass the view and the layout id to ViewDataBinding.bind and cast the result; the one-argument
 * form supplies the default component.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class CpmLayoutBinding extends ViewDataBinding {
  /**
   * The bound image view.
   */
  public final AppCompatImageView iconImage;

  /**
   * The bound relative layout.
   */
  public final RelativeLayout container;

  /**
   * The bound text views.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  protected CpmLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconImage,
      RelativeLayout container, TextView titleText,
      TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public static CpmLayoutBinding bind(View view) {
    // The default component comes from DataBindingUtil and is null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CpmLayoutBinding bind(View view, Object component) {
    // The view is expected to be the root of layout_cpm; the cast relies on the library returning
    // this type for that layout id.
    return (CpmLayoutBinding)ViewDataBinding.bind(component, view, R.layout.layout_cpm);
  }
}
