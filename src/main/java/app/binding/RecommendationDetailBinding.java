/*
 * Binds the recommendation detail screen, whose root is a NestedScrollView, to its child views and
 * to three included layouts. inflate creates the layout and passes its root to bind. bind looks up
 * each of nineteen children by id. For the place label, progress and see-more includes, it passes
 * the found view to that layout's own bind, so the field holds a nested binding rather than a raw
 * view. Any absent id stops binding and raises an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class RecommendationDetailBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final View blankView;

  public final TextView categoryName;

  public final View divider;

  /**
   * Found under the id get_uber_text_view.
   */
  public final Button getUberButton;

  /**
   * A nested binding built on the included view; reach the include's children through this object.
   */
  public final GooglePlacesInfoBinding googlePlaceLabel;

  /**
   * Guidelines only position other views inside the constraint layout, but bind still requires
   * them to be present.
   */
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final TextView location;

  public final ImageView locationIcon;

  public final ConstraintLayout myLayout;

  public final FrameLayout openingHourContainer;

  public final TextView phoneNumber;

  public final TextView placeName;

  public final ProgressLayoutBinding progressBarLayout;

  public final TextView recommendedByLabel;

  public final FrameLayout recommendersContainer;

  public final SeeMoreBinding seeMoreLayout;

  public final TextView website;

  public final ImageView websiteIcon;

  private RecommendationDetailBinding(NestedScrollView rootView, View blankView,
      TextView categoryName, View divider, Button getUberButton,
      GooglePlacesInfoBinding googlePlaceLabel, Guideline guidelineLeft,
      Guideline guidelineRight, TextView location,
      ImageView locationIcon, ConstraintLayout myLayout,
      FrameLayout openingHourContainer, TextView phoneNumber,
      TextView placeName, ProgressLayoutBinding progressBarLayout,
      TextView recommendedByLabel, FrameLayout recommendersContainer,
      SeeMoreBinding seeMoreLayout, TextView website,
      ImageView websiteIcon) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.categoryName = categoryName;
    this.divider = divider;
    this.getUberButton = getUberButton;
    this.googlePlaceLabel = googlePlaceLabel;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.location = location;
    this.locationIcon = locationIcon;
    this.myLayout = myLayout;
    this.openingHourContainer = openingHourContainer;
    this.phoneNumber = phoneNumber;
    this.placeName = placeName;
    this.progressBarLayout = progressBarLayout;
    this.recommendedByLabel = recommendedByLabel;
    this.recommendersContainer = recommendersContainer;
    this.seeMoreLayout = seeMoreLayout;
    this.website = website;
    this.websiteIcon = websiteIcon;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static RecommendationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself and uses parent only for
    // its layout params; it is added below only when asked.
    View root = inflater.inflate(R.layout.fragment_recommendation_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all nineteen views present; the first absent one aborts with a
   * NullPointerException naming its id.
   */
  public static RecommendationDetailBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, so only a full set of views reaches
    // the constructor call at its end.
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.get_uber_text_view;
      Button getUberButton = ViewBindings.findChildViewById(rootView, id);
      if (getUberButton == null) {
        break missingId;
      }

      // The include is first found as a plain View, so its absence is reported with this id like
      // any other view.
      id = R.id.googlePlaceLabel;
      View googlePlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (googlePlaceLabel == null) {
        break missingId;
      }
      // googlePlaceLabel becomes the root passed to the nested binding; this happens before the
      // remaining lookups continue.
      GooglePlacesInfoBinding binding_googlePlaceLabel = GooglePlacesInfoBinding.bind(googlePlaceLabel);

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.myLayout;
      ConstraintLayout myLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.openingHourContainer;
      FrameLayout openingHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingHourContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // The progress include follows the same two steps: find the view, then wrap it in its own
      // binding.
      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.recommendedByLabel;
      TextView recommendedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendedByLabel == null) {
        break missingId;
      }

      id = R.id.recommendersContainer;
      FrameLayout recommendersContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendersContainer == null) {
        break missingId;
      }

      // The third include is handled the same way.
      id = R.id.seeMoreLayout;
      View seeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLayout == null) {
        break missingId;
      }
      SeeMoreBinding binding_seeMoreLayout = SeeMoreBinding.bind(seeMoreLayout);

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.websiteIcon;
      ImageView websiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView here; any other root type throws ClassCastException
      // even after every lookup succeeds.
      return new RecommendationDetailBinding((NestedScrollView) rootView, blankView, categoryName,
          divider, getUberButton, binding_googlePlaceLabel, guidelineLeft, guidelineRight, location,
          locationIcon, myLayout, openingHourContainer, phoneNumber, placeName,
          binding_progressBarLayout, recommendedByLabel, recommendersContainer,
          binding_seeMoreLayout, website, websiteIcon);
    }
    // id still holds the value set before the failing lookup; without a website view, for example,
    // the message names id/website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
