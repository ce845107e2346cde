/*
 * Wraps an inflated collapsing-toolbar screen layout and holds direct references to its app bar,
 * collapsing toolbar, two frame containers, progress bar and toolbar, plus a nested
 * floating-button binding. Both inflate overloads lead into bind, and callers can also call bind
 * on a view that is already inflated. bind resolves each child by id and throws on the first one
 * it cannot find, so an instance exists only when every looked-up child was found. The root must
 * be a CoordinatorLayout, because it is cast to that type and exposed both through getRoot and
 * through the coordinatorLayout field.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class CollapsingToolbarActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a binding for the included floating-button layout rather than a bare view, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final FloatingButtonBinding2 floatingButtonLayout;

  @NonNull
  public final FrameLayout toolbarCollapsingContent;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingToolbarActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout content, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingButtonBinding2 floatingButtonLayout,
      @NonNull FrameLayout toolbarCollapsingContent, @NonNull ContentLoadingProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingButtonLayout = floatingButtonLayout;
    this.toolbarCollapsingContent = toolbarCollapsingContent;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortcut passes no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params and the layout's own root, not the parent, is returned and passed to bind. Attaching
    // then happens by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_with_collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarActivityBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      // No lookup happens here because this field is the root itself. A root of any other type
      // throws ClassCastException after the first three lookups and before the rest run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.floatingBtnLayout;
      // The child is fetched as a plain View and then wrapped by FloatingButtonBinding2.bind,
      // which handles that layout's own children.
      View floatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonLayout == null) {
        break missingId;
      }
      FloatingButtonBinding2 binding_floatingButtonLayout = FloatingButtonBinding2.bind(floatingButtonLayout);

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout toolbarCollapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsingContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarActivityBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, content, coordinatorLayout, binding_floatingButtonLayout,
          toolbarCollapsingContent, progress, toolbar);
    }
    // This is reached only through a break, and id still holds the id of the failed lookup.
    // getResourceName turns it into the full package:type/entry name for the message, so a missing
    // toolbar is reported by the toolbar entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
