/*
 * Binds a LinearLayout screen that holds an included city-name view and a RecyclerView. bind finds
 * the included view by ID, wraps it in a nested CityNameBinding stored as a field, and then finds
 * the list. A missing view throws a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class OtherCitiesBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view; its root is the view found under the cityLayout ID.
   */
  public final CityNameBinding cityName;

  public final RecyclerView recyclerView;

  private OtherCitiesBinding(LinearLayout rootView, CityNameBinding cityName,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OtherCitiesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtherCitiesBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cityLayout;
      View cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }
      // CityNameBinding.bind casts the found view to TextView. If the included layout's root is
      // not a TextView, this throws ClassCastException instead of the missing-ID exception.
      CityNameBinding binding_cityName = CityNameBinding.bind(cityLayout);

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new OtherCitiesBinding((LinearLayout) rootView, binding_cityName, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
