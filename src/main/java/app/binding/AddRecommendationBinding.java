/*
 * Holds direct references to the views of the add-recommendation screen layout, so callers avoid
 * repeated id lookups. A caller either calls inflate, which builds the layout and hands its root
 * to bind, or calls bind on a root that is already inflated. bind looks up each child by id in a
 * fixed order and wraps the included progress layout in its own ProgressLayoutBinding. It builds
 * the instance only when all eighteen lookups succeed; otherwise it throws, naming the first
 * absent id. Every field is final and set once in the private constructor, so the binding never
 * changes after creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.jalvovo.ui.details.recommendations.UserProfileView;
import com.garlator.artbasel.view.widget.NoAutoFillTextView;
import com.mch.artbasel.R;

public final class AddRecommendationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentTextLength;

  @NonNull
  public final TextView englishPreferredLabel;

  @NonNull
  public final RadioButton hotelRadioButton;

  @NonNull
  public final RadioButton instituteRadioButton;

  @NonNull
  public final TextView noResultFoundMessage;

  @NonNull
  public final TextView placeAlreadyRecommendedMessage;

  @NonNull
  public final Button recommendButton;

  @NonNull
  public final EditText recommendationCommentEditText;

  @NonNull
  public final RadioButton restaurantRadioButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not a view but a nested binding over the included progress layout, so that layout's children
   * are reached as fields of progressLayout.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final TextView sectionFooter;

  @NonNull
  public final UserProfileView userProfileView;

  @NonNull
  public final RadioGroup venueCategoryGroup;

  @NonNull
  public final TextView venueNameText;

  @NonNull
  public final NoAutoFillTextView venueSearchEditText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself does no checks.
   */
  private AddRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentTextLength, @NonNull TextView englishPreferredLabel,
      @NonNull RadioButton hotelRadioButton, @NonNull RadioButton instituteRadioButton,
      @NonNull TextView noResultFoundMessage, @NonNull TextView placeAlreadyRecommendedMessage,
      @NonNull Button recommendButton, @NonNull EditText recommendationCommentEditText,
      @NonNull RadioButton restaurantRadioButton, @NonNull ScrollView scrollView,
      @NonNull ProgressLayoutBinding progressLayout, @NonNull TextView sectionHeader,
      @NonNull TextView sectionLabel, @NonNull TextView sectionFooter,
      @NonNull UserProfileView userProfileView, @NonNull RadioGroup venueCategoryGroup,
      @NonNull TextView venueNameText, @NonNull NoAutoFillTextView venueSearchEditText) {
    this.rootView = rootView;
    this.commentTextLength = commentTextLength;
    this.englishPreferredLabel = englishPreferredLabel;
    this.hotelRadioButton = hotelRadioButton;
    this.instituteRadioButton = instituteRadioButton;
    this.noResultFoundMessage = noResultFoundMessage;
    this.placeAlreadyRecommendedMessage = placeAlreadyRecommendedMessage;
    this.recommendButton = recommendButton;
    this.recommendationCommentEditText = recommendationCommentEditText;
    this.restaurantRadioButton = restaurantRadioButton;
    this.scrollView = scrollView;
    this.progressLayout = progressLayout;
    this.sectionHeader = sectionHeader;
    this.sectionLabel = sectionLabel;
    this.sectionFooter = sectionFooter;
    this.userProfileView = userProfileView;
    this.venueCategoryGroup = venueCategoryGroup;
    this.venueNameText = venueNameText;
    this.venueSearchEditText = venueSearchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent. The call still returns the layout's own root rather than the parent, and
    // bind needs that because it casts the root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_add_recommendation, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so when a break occurs id still holds the view that
    // failed. The order of lookups decides which id is reported when several are missing: with
    // both hotelRadioButton and recommendButton absent, the message names hotelRadioButton.
    missingId: {
      id = R.id.commentTextLengthTextView;
      TextView commentTextLength = ViewBindings.findChildViewById(rootView, id);
      if (commentTextLength == null) {
        break missingId;
      }

      id = R.id.english_preferred_label_tv;
      TextView englishPreferredLabel = ViewBindings.findChildViewById(rootView, id);
      if (englishPreferredLabel == null) {
        break missingId;
      }

      id = R.id.hotelRadioButton;
      RadioButton hotelRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hotelRadioButton == null) {
        break missingId;
      }

      id = R.id.instituteRadioButton;
      RadioButton instituteRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (instituteRadioButton == null) {
        break missingId;
      }

      id = R.id.noResultFoundMessage;
      TextView noResultFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundMessage == null) {
        break missingId;
      }

      id = R.id.placeAlreadyRecommendedMessage;
      TextView placeAlreadyRecommendedMessage = ViewBindings.findChildViewById(rootView, id);
      if (placeAlreadyRecommendedMessage == null) {
        break missingId;
      }

      id = R.id.recommendButton;
      Button recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }

      id = R.id.recommendationCommentEditText;
      EditText recommendationCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCommentEditText == null) {
        break missingId;
      }

      id = R.id.restaurantRadioButton;
      RadioButton restaurantRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantRadioButton == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simpleProgressLyt;
      // Fetched as a plain View because only its presence is checked here.
      // ProgressLayoutBinding.bind then resolves its children and may itself throw if one of them
      // is missing.
      View simpleProgressLyt = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressLyt == null) {
        break missingId;
      }
      ProgressLayoutBinding progressLayout = ProgressLayoutBinding.bind(simpleProgressLyt);

      id = R.id.textView4;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView sectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooter == null) {
        break missingId;
      }

      id = R.id.userProfileView;
      UserProfileView userProfileView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileView == null) {
        break missingId;
      }

      id = R.id.venueCategoryRadioGroup;
      RadioGroup venueCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (venueCategoryGroup == null) {
        break missingId;
      }

      id = R.id.venueNameTextView;
      TextView venueNameText = ViewBindings.findChildViewById(rootView, id);
      if (venueNameText == null) {
        break missingId;
      }

      id = R.id.venueSearchEditText;
      NoAutoFillTextView venueSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (venueSearchEditText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new AddRecommendationBinding((ConstraintLayout) rootView, commentTextLength,
          englishPreferredLabel, hotelRadioButton, instituteRadioButton, noResultFoundMessage,
          placeAlreadyRecommendedMessage, recommendButton, recommendationCommentEditText,
          restaurantRadioButton, scrollView, progressLayout, sectionHeader, sectionLabel,
          sectionFooter, userProfileView, venueCategoryGroup, venueNameText, venueSearchEditText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
