/*
 * Wraps an inflated location-detail view tree in an object that holds typed references to its
 * children, including two nested groups that have their own bindings. Callers either go through
 * one of the inflate overloads, which both end in bind, or call bind on a view they already have.
 * bind looks up each required child in a fixed order and throws on the first one that is absent,
 * so a binding it returns never holds a null view. The nested GooglePlaceLabelBinding and
 * ProgressBarLayoutBinding use the same pattern on their own subtrees: look up each child, then
 * construct.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for fragment_location_detail, whose root is a NestedScrollView.
 */
public final class FragmentLocationDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final GooglePlaceLabelBinding googlePlaceLabel;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final LinearLayout openingHourContainer;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  @NonNull
  public final TextView website;

  @NonNull
  public final ImageView websiteIcon;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private FragmentLocationDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView categoryName, @NonNull FrameLayout emptyView, @NonNull GooglePlaceLabelBinding googlePlaceLabel, @NonNull TextView location, @NonNull ImageView locationIcon, @NonNull LinearLayout openingHourContainer, @NonNull TextView phoneNumber, @NonNull TextView placeName, @NonNull ProgressBarLayoutBinding progressBarLayout, @NonNull TextView website, @NonNull ImageView websiteIcon) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.emptyView = emptyView;
    this.googlePlaceLabel = googlePlaceLabel;
    this.location = location;
    this.locationIcon = locationIcon;
    this.openingHourContainer = openingHourContainer;
    this.phoneNumber = phoneNumber;
    this.placeName = placeName;
    this.progressBarLayout = progressBarLayout;
    this.website = website;
    this.websiteIcon = websiteIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attachToParent is true. LayoutInflater then returns the
    // inflated view itself, with layout params built from the parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_location_detail, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a lookup fails the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      // The order of these lookups decides which id the error names when several are absent. With
      // both location and website missing, the block breaks at location and the message names
      // location.
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.google_place_label;
      // Looked up as a LinearLayout because GooglePlaceLabelBinding.bind casts its root to that
      // type.
      LinearLayout googlePlaceLabelView = ViewBindings.findChildViewById(rootView, id);
      if (googlePlaceLabelView == null) {
        break missingId;
      }
      // The nested group is bound at once. If google_places_label or place_info_provided_by_label
      // is missing, the nested bind throws with that inner id before location and the later ids
      // are ever checked.
      GooglePlaceLabelBinding googlePlaceLabel = GooglePlaceLabelBinding.bind(googlePlaceLabelView);

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.opening_hour_container;
      LinearLayout openingHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingHourContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      // Typed as FrameLayout to match the cast in ProgressBarLayoutBinding.bind. A missing
      // progress_bar_container throws from that nested call before website is checked.
      FrameLayout progressBarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayoutView == null) {
        break missingId;
      }
      ProgressBarLayoutBinding progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayoutView);

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.website_icon;
      ImageView websiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentLocationDetailBinding((NestedScrollView) rootView, categoryName, emptyView, googlePlaceLabel, location, locationIcon, openingHourContainer, phoneNumber, placeName, progressBarLayout, website, websiteIcon);
    }
    // Only reached through a break, and getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed view references for the google_place_label group of fragment_location_detail.
   */
  public static final class GooglePlaceLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView googlePlacesLabel;

    @NonNull
    public final TextView placeInfoProvidedByLabel;

    private GooglePlaceLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView googlePlacesLabel, @NonNull TextView placeInfoProvidedByLabel) {
      this.rootView = rootView;
      this.googlePlacesLabel = googlePlacesLabel;
      this.placeInfoProvidedByLabel = placeInfoProvidedByLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static GooglePlaceLabelBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so after a break it names the first missing view.
      missingId: {
        // Both label views must exist under the group. If the first is present and the second is
        // not, the message names place_info_provided_by_label.
        id = R.id.google_places_label;
        TextView googlePlacesLabel = ViewBindings.findChildViewById(rootView, id);
        if (googlePlacesLabel == null) {
          break missingId;
        }

        id = R.id.place_info_provided_by_label;
        TextView placeInfoProvidedByLabel = ViewBindings.findChildViewById(rootView, id);
        if (placeInfoProvidedByLabel == null) {
          break missingId;
        }

        // The cast matches the LinearLayout type the outer bind used to find this group.
        return new GooglePlaceLabelBinding((LinearLayout) rootView, googlePlacesLabel, placeInfoProvidedByLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Typed view references for the progress_bar_layout group of fragment_location_detail.
   */
  public static final class ProgressBarLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout progressBarContainer;

    private ProgressBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressBarContainer) {
      this.rootView = rootView;
      this.progressBarContainer = progressBarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so after a break it names the first missing view.
      missingId: {
        // This group's only required child. Its absence is reported with its own id, not with
        // progress_bar_layout.
        id = R.id.progress_bar_container;
        FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
        if (progressBarContainer == null) {
          break missingId;
        }

        // Throws ClassCastException if the group root is not a FrameLayout.
        return new ProgressBarLayoutBinding((FrameLayout) rootView, progressBarContainer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
