/*
 * Gives typed references to the views of fragment_recommendation_map_info_sheet under a
 * LinearLayout root. inflate builds the tree and calls bind. bind finds each child by id in order,
 * wraps one child in a nested TextViewBinding, and passes everything to the private constructor.
 * The first absent id ends binding with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class MapInfoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built by TextViewBinding.bind from the view found under
   * direction_lyt.
   */
  @NonNull
  public final TextViewBinding directionLayout;

  @NonNull
  public final TextView venueCategoryName;

  @NonNull
  public final ImageView venueImage;

  @NonNull
  public final TextView venueName;

  private MapInfoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBinding directionLayout, @NonNull TextView venueCategoryName,
      @NonNull ImageView venueImage, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.directionLayout = directionLayout;
    this.venueCategoryName = venueCategoryName;
    this.venueImage = venueImage;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_recommendation_map_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.direction_lyt;
      // Found as a plain View, because only TextViewBinding.bind consumes it and no type is
      // checked here.
      View direction_lyt = ViewBindings.findChildViewById(rootView, id);
      if (direction_lyt == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and bypasses the missingId block,
      // so its message comes from that call rather than from this method.
      TextViewBinding directionLayout = TextViewBinding.bind(direction_lyt);

      id = R.id.venueCategoryNameTextView;
      TextView venueCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (venueCategoryName == null) {
        break missingId;
      }

      id = R.id.venueImageView;
      ImageView venueImage = ViewBindings.findChildViewById(rootView, id);
      if (venueImage == null) {
        break missingId;
      }

      id = R.id.venueNameTextView;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed. A root of another type
      // throws ClassCastException.
      return new MapInfoSheetBinding((LinearLayout) rootView, directionLayout, venueCategoryName,
          venueImage, venueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
