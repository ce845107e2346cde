/*
 * View binding for an info message layout: inflate creates the view tree from
 * R.layout.recommendation_info_message, and bind resolves an icon and a message view under the
 * LinearLayout root. bind returns only when both views are found and throws otherwise, so a
 * returned binding never holds null views.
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
 * Typed view references for recommendation_info_message, whose root is a LinearLayout.
 */
public final class RecommendationInfoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoMessage;

  private RecommendationInfoMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoIcon, @NonNull TextView infoMessage) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoMessage = infoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params; addView below attaches when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recommendation_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast fails.
      return new RecommendationInfoMessageBinding((LinearLayout) rootView, infoIcon, infoMessage);
    }
    // getResourceName turns the failing id into its package:id/name form, for example
    // package:id/info_message when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
