/*
 * Data-binding holder for a list item with an icon, a RoomInsightsView and four text views. Its
 * inflate overloads pass the parent and attach flag straight to ViewDataBinding.inflateInternal,
 * leaving attaching to the inflater rather than calling addView. The shorter overload adds
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public abstract class OsIntroListItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RoomInsightsView insightsView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView footerText;

  protected OsIntroListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RoomInsightsView insightsView, TextView titleText, TextView subtitleText,
      TextView detailText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.insightsView = insightsView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  public static OsIntroListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static OsIntroListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a plain ViewDataBinding, so this cast relies on the layout resource
    // being bound to this class.
    return (OsIntroListItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_osintro_list_item, root, attachToRoot, component);
  }
}
