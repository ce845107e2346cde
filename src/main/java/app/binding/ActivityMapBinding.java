/*
 * Holds typed references to the views of the activity_map layout, whose root is a
 * CoordinatorLayout. Either inflate creates the layout and passes its root to bind, or bind is
 * given an existing root. bind looks up each required child by id and builds the immutable holder,
 * or throws naming the first id it could not find. The coordinator field is the root itself, not a
 * separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mch.artbasel.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final FrameLayout mapSearchContainer;

  @NonNull
  public final SearchView mapSearchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which supplies every argument non-null.
   */
  private ActivityMapBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout mapFragmentContainer,
      @NonNull FrameLayout mapSearchContainer, @NonNull SearchView mapSearchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.mapFragmentContainer = mapFragmentContainer;
    this.mapSearchContainer = mapSearchContainer;
    this.mapSearchView = mapSearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterward, so the parent still
    // supplies layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first missing view, checked in the order below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The coordinator is the root cast directly; a root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.map_search_container;
      FrameLayout mapSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchContainer == null) {
        break missingId;
      }

      id = R.id.map_search_galleries;
      SearchView mapSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMapBinding((CoordinatorLayout) rootView, appBar, coordinator,
          mapFragmentContainer, mapSearchContainer, mapSearchView, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
