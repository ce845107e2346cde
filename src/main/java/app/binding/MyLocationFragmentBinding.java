/*
 * Declares the typed views of the fragment_my_location data binding layout: three images, a
 * RelativeLayout container, and a title and subtitle text. Instances come from the inflate
 * methods, which go through ViewDataBinding.inflateInternal. The data binding library picks the
 * concrete subclass from the layout id, and the result is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class MyLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected MyLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, RelativeLayout container, ImageView imageThird,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.container = container;
    this.imageThird = imageThird;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, attachToRoot goes straight to the inflater, so a
    // true value attaches the view to root during inflation.
    return (MyLocationFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_my_location, root, attachToRoot, component);
  }
}
