/*
 * Binds the time-slot confirmation screen, whose root is a CoordinatorLayout holding a content
 * container and a progress area with a label and a ripple loader. The inflate overloads load the
 * layout and delegate to bind. bind resolves the four children in order and either builds the
 * holder or throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.mch.artbasel.R;

public final class TimeSlotConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gettingThingsLabel;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RippleViewLoader rippleLoader;

  private TimeSlotConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView gettingThingsLabel,
      @NonNull LinearLayout progressView, @NonNull RippleViewLoader rippleLoader) {
    this.rootView = rootView;
    this.container = container;
    this.gettingThingsLabel = gettingThingsLabel;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static TimeSlotConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned; a manual addView follows only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_slot_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSlotConfirmationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that on a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.getting_things_lbl;
      TextView gettingThingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gettingThingsLabel == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rippleLoader;
      // Looked up by the id rippleLoader and typed as RippleViewLoader; a view with that id but a
      // different class would fail the assignment with ClassCastException.
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new TimeSlotConfirmationBinding((CoordinatorLayout) rootView, container,
          gettingThingsLabel, progressView, rippleLoader);
    }
    // Turns the failing id into its resource name, so the exception says which view is missing
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
