/*
 * Abstract data-binding base for the online-exclusive layout, holding its title text and icon
 * image. Both inflate overloads delegate to ViewDataBinding.inflateInternal with
 * R.layout.layout_online_exclusive, and the shorter one supplies DataBindingUtil's default
 * component. Because this class is abstract, the instance returned is always one created by
 * inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class OnlineExclusiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  protected OnlineExclusiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static OnlineExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnlineExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnlineExclusiveBinding>inflateInternal(inflater, R.layout.layout_online_exclusive, root, attachToRoot, component);
  }
}
