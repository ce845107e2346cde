/*
 * Binds a screen whose root is a CoordinatorLayout holding an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar and two FrameLayouts. Both inflate methods end in bind, which
 * looks up five children beneath the root and stops at the first one absent, naming it in the
 * thrown error.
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

public final class SpecialSectorRoomsBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final FrameLayout layoutToolbarCollapsingContent;

  @NonNull
  public final Toolbar toolbar;

  private SpecialSectorRoomsBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull FrameLayout layoutToolbarCollapsingContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.coordinatorContainer = coordinatorContainer;
    this.layoutToolbarCollapsingContent = layoutToolbarCollapsingContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialSectorRoomsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent, so the root comes back detached and the caller
    // must place it.
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static SpecialSectorRoomsBinding3 inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so that the inflater returns
    // the root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_special_sector_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialSectorRoomsBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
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

      // R.id.content here is this app's own id, not android.R.id.content, so the lookup finds the
      // layout's frame rather than the window's content area.
      id = R.id.content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the container that is the root itself
      // is taken by a cast. A root of another type throws ClassCastException here, before the last
      // two lookups. id keeps its previous value, since no lookup happens on this line.
      CoordinatorLayout coordinatorContainer = (CoordinatorLayout) rootView;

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

      return new SpecialSectorRoomsBinding3((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentFrame, coordinatorContainer, layoutToolbarCollapsingContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
