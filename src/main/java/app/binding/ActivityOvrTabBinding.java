/*
 * Gives typed access to the views of the activity_ovr_tab layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind. bind looks up eight child views by id,
 * reuses the root itself as the coordinatorLayout field, and passes everything to the private
 * constructor. getRoot then returns that same root. A missing id makes bind throw, so a returned
 * binding never holds a null view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.NonSwipeableViewPager;
import com.garlator.artbasel.view.widget.SelfHideTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class ActivityOvrTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout collapsingContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SelfHideTabLayout tabsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityOvrTabBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout collapsingContent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SelfHideTabLayout tabsView,
      @NonNull Toolbar toolbar, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingContent = collapsingContent;
    this.swipeRefresh = swipeRefresh;
    this.tabsView = tabsView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvrTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the addView path can never run against a null
    // parent and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvrTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. The
    // attach, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_ovr_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvrTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup, because findChildViewById searches only
      // the root's descendants. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout, and it does so before the remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout collapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContent == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabsView;
      SelfHideTabLayout tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast again here and passed as
      // both rootView and coordinatorLayout.
      return new ActivityOvrTabBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          content, coordinatorLayout, collapsingContent, swipeRefresh, tabsView, toolbar, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // required view, in this order, that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
