/*
 * Wraps the artwork detail screen's inflated layout in typed, final references to its app bar,
 * collapsing toolbar, content frames, progress bar, toolbar and two floating buttons. Both inflate
 * overloads build the view tree from R.layout.activity_ovr_artwork_detail and hand it to bind.
 * bind resolves each required child by id in a fixed order and stops at the first one missing,
 * throwing an exception that names it. The constructor only stores what bind found, so every
 * instance holds a complete set of views. The nested floating-button layout is exposed as its own
 * binding object rather than as a raw view.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mch.artbasel.R;

public final class ActivityOvrArtworkDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes the same object as coordinator, so the two
   * references are identical.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Binding for the included floating-button layout, built by FloatingButtonBinding.bind from the
   * view found under R.id.artwork_floating_lyt, so that layout's own child views are reached
   * through this object.
   */
  @NonNull
  public final FloatingButtonBinding artworkFloating;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootView, cast in bind rather than looked up, and exposed under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton chatFloatingButton;

  @NonNull
  public final FrameLayout toolbarCollapsingContent;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOvrArtworkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingButtonBinding artworkFloating,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton chatFloatingButton,
      @NonNull FrameLayout toolbarCollapsingContent,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.artworkFloating = artworkFloating;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.chatFloatingButton = chatFloatingButton;
    this.toolbarCollapsingContent = toolbarCollapsingContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvrArtworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvrArtworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent while still returning the layout's own root instead of parent; attaching is then done
    // explicitly below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_ovr_artwork_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvrArtworkDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit: a missing view breaks out with id still set to
    // the lookup that failed, and lookups after it are never attempted. For example, if
    // R.id.content is absent, the app bar, floating layout and collapsing toolbar have already
    // been found, and the message names the content id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.artwork_floating_lyt;
      View artworkFloating = ViewBindings.findChildViewById(rootView, id);
      if (artworkFloating == null) {
        break missingId;
      }
      // The nested binding is created as soon as its host view is found and before the remaining
      // lookups run, so work inside that layout happens ahead of any later missing id.
      FloatingButtonBinding binding_artworkFloating = FloatingButtonBinding.bind(artworkFloating);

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

      // The root itself is the coordinator, so it is cast instead of searched for; a root of any
      // other type fails here with ClassCastException rather than with the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ic_chat_floating_button;
      FloatingActionButton chatFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatingButton == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout toolbarCollapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsingContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOvrArtworkDetailBinding((CoordinatorLayout) rootView, appBar,
          binding_artworkFloating, collapsingToolbar, content, coordinator, chatFloatingButton,
          toolbarCollapsingContent, progressBar, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
