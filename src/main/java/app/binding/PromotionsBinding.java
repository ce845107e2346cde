/*
 * Abstract data binding holding typed references to a title, a description and a secondary image
 * view, which a subclass constructor supplies after mapping the layout. Both inflate overloads
 * hand R.layout.view_promotions to ViewDataBinding.inflateInternal with the default
 * DataBindingComponent, and the data binding mapper picks the concrete subclass.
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

/**
 * Data binding base for layout/view_promotions.xml.
 * The subclass maps the views into these fields.
 */
public abstract class PromotionsBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final ImageView secondaryImage;

  public final TextView titleText;

  protected PromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText,
      ImageView secondaryImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<PromotionsBinding>inflateInternal(inflater,
        R.layout.view_promotions, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params apply to the inflated root even when attachToRoot is
    // false.
    return ViewDataBinding.<PromotionsBinding>inflateInternal(inflater,
        R.layout.view_promotions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
