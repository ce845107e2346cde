/*
 * Keeps direct references to the views of the location details activity layout, so callers need no
 * repeated lookups. A caller either inflates the layout with inflate or passes an already inflated
 * root to bind. inflate always builds the view detached, optionally adds it to the parent, and
 * then calls bind. bind looks up nine required children by ID in a fixed order and throws, naming
 * the ID, on the first one that is absent. Otherwise it wraps the LinearLayout root and the found
 * views in one immutable instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class ActivityLocationDetailsBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout collapsingContentFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Button getDirectionsButton;

  @NonNull
  public final LinearLayout getDirectionsLayout;

  /**
   * Private and reached only through getRoot; it is typed LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLocationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout collapsingContentFrame, @NonNull FrameLayout contentFrame,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull Button getDirectionsButton, @NonNull LinearLayout getDirectionsLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingContentFrame = collapsingContentFrame;
    this.contentFrame = contentFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.getDirectionsButton = getDirectionsButton;
    this.getDirectionsLayout = getDirectionsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent,
    // while a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_location_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that after a break the exception names exactly
    // the view that was missing.
    int id;
    // Every null lookup breaks out of this labeled block to the throw below; a binding is returned
    // only when all lookups succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.get_directions;
      LinearLayout getDirectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsLayout == null) {
        break missingId;
      }

      id = R.id.get_directions_tv;
      Button getDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (getDirectionsButton == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout collapsingContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type raises ClassCastException, not
      // the missing-ID error.
      return new ActivityLocationDetailsBinding((LinearLayout) rootView, appBar, collapsingToolbar,
          collapsingContentFrame, contentFrame, coordinatorLayout, divider, getDirectionsButton,
          getDirectionsLayout, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, such as one ending in
    // id/toolbar when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
