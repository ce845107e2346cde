/*
 * Binds the onboarding layout's RelativeLayout root and five children into final fields: an
 * ImageView, a plain View, a FrameLayout container, a Toolbar and a LinearLayout. A one-argument
 * inflate also exists, which inflates with no parent. bind looks each child up in order and throws
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as plain View, so any view class under image_top_view satisfies the lookup, and callers
   * get no subclass-specific methods.
   */
  @NonNull
  public final View imageTop;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  private OnboardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull View imageTop, @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.imageTop = imageTop;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout parameters are not
   * resolved from a container, and nothing is attached.
   */
  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is the layout root. When attachToParent is true,
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the failing ID here for the error message.
    int id;
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.image_top_view;
      View imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.layout_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Built only after all five children are found. The root is cast to RelativeLayout last, so
      // a wrong root type is reported only when no child is missing.
      return new OnboardingBinding((RelativeLayout) rootView, backgroundImage, imageTop,
          fragmentContainer, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
