/*
 * Wraps a layout whose root is itself a single TextView, so the binding needs no child lookup and
 * both getRoot and cityNameText return that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mch.artbasel.R;

public final class CityNameBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView cityNameText;

  private CityNameBinding(TextView rootView, TextView cityNameText) {
    this.rootView = rootView;
    this.cityNameText = cityNameText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CityNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_city_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityNameBinding bind(View rootView) {
    // A null root fails here with the message "rootView". A non-null root that is not a TextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new CityNameBinding((TextView) rootView, textView);
  }
}
