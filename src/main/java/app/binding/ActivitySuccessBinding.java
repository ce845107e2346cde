/*
 * View binding for the success screen layout: inflate builds the LinearLayout root and may attach
 * it, and bind resolves the close button, title and message by id, throwing with the first missing
 * view's name. The container field is the root itself, not a separate child.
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
 * Typed view references for activity_success, whose root is a LinearLayout.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView successMessage;

  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull LinearLayout container, @NonNull TextView successTitle, @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.successTitle = successTitle;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it can never be the missing view; a root
      // of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_message;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      // Both the root and container are this one cast of rootView.
      return new ActivitySuccessBinding((LinearLayout) rootView, closeButton, container, successTitle, successMessage);
    }
    // getResourceName gives the package:type/name form of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
