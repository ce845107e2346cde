/*
 * View binding for a card layout: it inflates R.layout.recommendation_card and resolves six child
 * views by id into final fields alongside the LinearLayout root. Both inflate overloads end in
 * bind, which either returns a complete instance or throws, so every field of a returned binding
 * is non-null. The constructor is private, leaving bind as the only way to build one.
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

/**
 * Typed view references for recommendation_card, whose root is a LinearLayout.
 */
public final class RecommendationCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView venueImage;

  @NonNull
  public final TextView venueName;

  @NonNull
  public final TextView venueCategory;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView recommendationCount;

  @NonNull
  public final TextView editRecommendation;

  private RecommendationCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView venueImage, @NonNull TextView venueName, @NonNull TextView venueCategory, @NonNull TextView commentTextView, @NonNull TextView recommendationCount, @NonNull TextView editRecommendation) {
    this.rootView = rootView;
    this.venueImage = venueImage;
    this.venueName = venueName;
    this.venueCategory = venueCategory;
    this.commentTextView = commentTextView;
    this.recommendationCount = recommendationCount;
    this.editRecommendation = editRecommendation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // while still returning the card's own root; attaching is done separately below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.recommendation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.venue_image;
      // The first miss jumps past the return to the throw, so the ids after it are never looked
      // up.
      ImageView venueImage = ViewBindings.findChildViewById(rootView, id);
      if (venueImage == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      id = R.id.venue_category;
      TextView venueCategory = ViewBindings.findChildViewById(rootView, id);
      if (venueCategory == null) {
        break missingId;
      }

      id = R.id.comment_text_view;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.recommendation_count;
      TextView recommendationCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCount == null) {
        break missingId;
      }

      id = R.id.edit_recommendation;
      TextView editRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (editRecommendation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new RecommendationCardBinding((LinearLayout) rootView, venueImage, venueName, venueCategory, commentTextView, recommendationCount, editRecommendation);
    }
    // Example: if venue_image and venue_name are found but venue_category is not, id still holds
    // R.id.venue_category, and the message ends with its full resource name in
    // package:id/venue_category form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
