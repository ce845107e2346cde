/*
 * Holds the views of a featured city card: background image, logo, container, name and
 * description. It lets callers inflate the view_featured_city layout through the data binding
 * library, either with the default binding component or with one they supply. The library creates
 * the concrete subclass, and the result is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class FeaturedCityBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final ImageView cityLogo;

  public final RelativeLayout cityContainer;

  public final TextView cityName;

  public final TextView cityDescription;

  /**
   * The constructor takes the views in the same order as the fields are declared, and the concrete
   * subclass must pass them in that order.
   */
  protected FeaturedCityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ImageView cityLogo,
      RelativeLayout cityContainer, TextView cityName,
      TextView cityDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cityLogo = cityLogo;
    this.cityContainer = cityContainer;
    this.cityName = cityName;
    this.cityDescription = cityDescription;
  }

  public static FeaturedCityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using whatever default component DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeaturedCityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot is passed through unchanged, and the library decides what to attach.
    return (FeaturedCityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_featured_city, root, attachToRoot, bindingComponent);
  }
}
