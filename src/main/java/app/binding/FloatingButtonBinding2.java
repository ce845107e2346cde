/*
 * Wraps an already inflated floating-button layout whose root is a FrameLayout holding one
 * LoadingButton. Only bind is offered: it casts the root, finds the button by
 * R.id.floating_btn_tv, and stores both, throwing if the button is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class FloatingButtonBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadingButton floatingButton;

  private FloatingButtonBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LoadingButton floatingButton) {
    this.rootView = rootView;
    this.container = container;
    this.floatingButton = floatingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonBinding2 bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the button is searched; container and rootView end up as the same
    // object.
    FrameLayout container = (FrameLayout) rootView;

    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.floating_btn_tv;
      LoadingButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      return new FloatingButtonBinding2((FrameLayout) rootView, container, floatingButton);
    }
    // Reached only when the button is missing; id still holds R.id.floating_btn_tv, the sole
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
