/*
 * Wraps a LinearLayout root and two TextViews found by id. inflate creates the layout detached,
 * attaches it when asked and passes it to bind, which finds both texts or throws, naming the one
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for no_recommendations, whose root is a LinearLayout.
 */
public final class NoRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noRecommendationText;

  @NonNull
  public final TextView messageText;

  private NoRecommendationsBinding(@NonNull LinearLayout rootView, @NonNull TextView noRecommendationText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.noRecommendationText = noRecommendationText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation is detached, so the caller adds the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is manual, the layout root is what bind receives; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.no_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.no_recommendation_text;
      TextView noRecommendationText = ViewBindings.findChildViewById(rootView, id);
      if (noRecommendationText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Both texts were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new NoRecommendationsBinding((LinearLayout) rootView, noRecommendationText, messageText);
    }
    // getResourceName expands the failing id into its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
