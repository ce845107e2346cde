/*
 * Inflates the gallery location row and exposes its address, city, country, distance, directions
 * and "see more" views through final fields. The only `inflate` overload always inflates detached,
 * optionally adds the root to the parent, and then calls `bind`. `bind` performs nine lookups in a
 * fixed order, and if a view is absent it throws a NullPointerException naming that id. The root
 * must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class GalleryLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressNameLayout;

  @NonNull
  public final TextView addressNameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView directionsText;

  @NonNull
  public final ImageView seeMoreArrow;

  @NonNull
  public final TextView seeMoreText;

  private GalleryLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressNameLayout, @NonNull TextView addressNameText,
      @NonNull TextView addressText, @NonNull TextView cityText, @NonNull TextView countryText,
      @NonNull TextView distanceText, @NonNull TextView directionsText,
      @NonNull ImageView seeMoreArrow, @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.addressNameLayout = addressNameLayout;
    this.addressNameText = addressNameText;
    this.addressText = addressText;
    this.cityText = cityText;
    this.countryText = countryText;
    this.distanceText = distanceText;
    this.directionsText = directionsText;
    this.seeMoreArrow = seeMoreArrow;
    this.seeMoreText = seeMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own top view is returned. `attachToParent` set to
    // true with a null `parent` throws at `addView`.
    View root = inflater.inflate(R.layout.viewholder_gallery_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLocationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. Because lookups run in field order, when several views
    // are absent only the first is reported; if both the city and country views are missing, for
    // example, the message names `city_text_view`.
    int id;
    // Each failed lookup leaves this block early, so the constructor call is reached only after
    // all nine views were found.
    missingId: {
      id = R.id.address_name_layout;
      LinearLayout addressNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressNameLayout == null) {
        break missingId;
      }

      id = R.id.address_name_text_view;
      TextView addressNameText = ViewBindings.findChildViewById(rootView, id);
      if (addressNameText == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.city_text_view;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.country_text_view;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.get_directions_text_view;
      TextView directionsText = ViewBindings.findChildViewById(rootView, id);
      if (directionsText == null) {
        break missingId;
      }

      // Unlike the ids above, this id and the next are in camel case, so the resource name in a
      // failure message takes that form.
      id = R.id.seeMoreArrow;
      ImageView seeMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreArrow == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException only when all children exist.
      return new GalleryLocationBinding((ConstraintLayout) rootView, addressNameLayout,
          addressNameText, addressText, cityText, countryText, distanceText, directionsText,
          seeMoreArrow, seeMoreText);
    }
    // Converts the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
