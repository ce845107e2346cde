/*
 * Binds the onboarding item layout to three text views: action, description and title. Both
 * inflate methods end in the library's inflateInternal with item_app_onboarding; the shorter one
 * supplies the default binding component. Because this class is abstract, the returned object is a
 * subclass instance whose construction passes the found views to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class AppOnboardingItemBinding extends ViewDataBinding {
  /**
   * The bound text views.
   */
  public final TextView actionText;

  public final TextView descriptionText;

  public final TextView titleText;

  protected AppOnboardingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText,
      TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public static AppOnboardingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Whatever component DataBindingUtil currently holds as default is used; it is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AppOnboardingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned in
    // either case.
    return ViewDataBinding.<AppOnboardingItemBinding>inflateInternal(inflater, R.layout.item_app_onboarding, root, attachToRoot, component);
  }
}
