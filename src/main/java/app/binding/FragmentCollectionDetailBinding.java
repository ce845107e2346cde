/*
 * Keeps references to the views of the collection detail fragment layout, whose root is a
 * CoordinatorLayout. inflate builds the view detached, optionally adds it to the given parent and
 * passes it to bind; bind can also be called directly on an existing root. bind looks up twelve
 * required children by ID in a fixed order and throws with the resource name of the first one that
 * is absent. Otherwise it returns one immutable instance. The root is exposed twice: through
 * getRoot and through the public coordinatorLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.OrganisePopupView;
import com.garlator.artbasel.view.NonSwipeableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mch.artbasel.R;

public final class FragmentCollectionDetailBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView collectionByText;

  @NonNull
  public final FrameLayout collectionDeletedLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView frameLayoutParent;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final OrganisePopupView organisePopupView;

  /**
   * Private, reached through getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * The parameter order differs from the field order: coordinatorLayout follows organisePopupView,
   * and descriptionText and headerTitleText come near the end. Because several parameters share
   * the TextView or FrameLayout type, passing them in the wrong order would still compile, so bind
   * must keep exactly this sequence.
   */
  private FragmentCollectionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView collectionByText,
      @NonNull FrameLayout collectionDeletedLayout, @NonNull TextView followButton,
      @NonNull FrameLayout frameLayout, @NonNull NestedScrollView frameLayoutParent,
      @NonNull OrganisePopupView organisePopupView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TabLayout tabs, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView descriptionText, @NonNull TextView headerTitleText,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collectionByText = collectionByText;
    this.collectionDeletedLayout = collectionDeletedLayout;
    this.followButton = followButton;
    this.frameLayout = frameLayout;
    this.frameLayoutParent = frameLayoutParent;
    this.organisePopupView = organisePopupView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabs = tabs;
    this.toolbarLayout = toolbarLayout;
    this.descriptionText = descriptionText;
    this.headerTitleText = headerTitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by hand below, so the inflated root itself
    // is what gets bound.
    View root = inflater.inflate(R.layout.fragment_collection_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw after a break can name it.
    int id;
    // Any null lookup breaks to the throw below; only a full pass returns a binding.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collection_by;
      TextView collectionByText = ViewBindings.findChildViewById(rootView, id);
      if (collectionByText == null) {
        break missingId;
      }

      id = R.id.collection_deleted_frame_layout;
      FrameLayout collectionDeletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionDeletedLayout == null) {
        break missingId;
      }

      id = R.id.followBtn;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_parent;
      NestedScrollView frameLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutParent == null) {
        break missingId;
      }

      id = R.id.organisePopupView;
      OrganisePopupView organisePopupView = ViewBindings.findChildViewById(rootView, id);
      if (organisePopupView == null) {
        break missingId;
      }

      // Takes the root itself, not a looked-up child, so no missing-ID check applies and id keeps
      // the previous value; a root of another type fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast of rootView returns the same object as coordinatorLayout.
      return new FragmentCollectionDetailBinding((CoordinatorLayout) rootView, appBar,
          collectionByText, collectionDeletedLayout, followButton, frameLayout, frameLayoutParent,
          organisePopupView, coordinatorLayout, tabs, toolbarLayout, descriptionText,
          headerTitleText, viewPager);
    }
    // If, for example, the followBtn lookup fails, id still holds that ID here and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
