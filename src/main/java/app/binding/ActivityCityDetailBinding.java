/*
 * Inflates the city detail screen layout and gathers its app bar, collapsing toolbar and content
 * views into one object, so callers reach each view through a final field instead of repeated
 * lookups. Both `inflate` overloads end in `bind`, which looks up every required child in a fixed
 * order. If any lookup fails, `bind` throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class ActivityCityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout content;

  /**
   * Refers to the same object as `rootView`, because `bind` casts the root view for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout layoutToolbarCollapsingContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout content, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout layoutToolbarCollapsingContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.layoutToolbarCollapsingContent = layoutToolbarCollapsingContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent, and it is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand, so the returned root is the
    // layout's own top view. Passing `attachToParent` true with a null parent fails at `addView`
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_city_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a `break` the error message can name
    // the view that was missing.
    int id;
    // Any `break` out of this labelled block skips the constructor call and falls through to the
    // throw below.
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
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the coordinator. The cast throws
      // ClassCastException if the layout's top view is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout layoutToolbarCollapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarCollapsingContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCityDetailBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          content, coordinator, layoutToolbarCollapsingContent, toolbar);
    }
    // Turns the numeric id into its full resource name, in the form "package:type/entry", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
