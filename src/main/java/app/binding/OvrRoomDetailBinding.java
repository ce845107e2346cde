/*
 * Binds the activity_ovr_room_detail layout, whose root is a SwipeRefreshLayout. Both inflate()
 * overloads inflate it detached and pass the inflated root to bind(); the one-argument form uses a
 * null parent and no attachment. bind() resolves nine required children by id in a fixed order and
 * takes swipeRefresh from the root itself. It throws a NullPointerException naming the first id it
 * cannot find, and a root of another class fails the SwipeRefreshLayout casts with a
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mch.artbasel.R;

public final class OvrRoomDetailBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh; both come from the root passed to bind().
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButtonExpandable backToTopButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton ocFloatingButton;

  @NonNull
  public final FrameLayout ovrToolbarCollapsingContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewArtworks;

  private OvrRoomDetailBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButtonExpandable backToTopButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout contentFrame,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton ocFloatingButton,
      @NonNull FrameLayout ovrToolbarCollapsingContent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView viewArtworks) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backToTopButton = backToTopButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.ocFloatingButton = ocFloatingButton;
    this.ovrToolbarCollapsingContent = ovrToolbarCollapsingContent;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewArtworks = viewArtworks;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvrRoomDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Several field names differ from their resource ids: backToTopButton uses backtoTopButton,
    // contentFrame uses content and ocFloatingButton uses ic_chat_floating_button, so a search by
    // field name will not find the id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backtoTopButton;
      // The generic lookup is cast to FloatingActionButtonExpandable at this assignment, so a view
      // of another class under this id raises a ClassCastException, not the missing-view error.
      FloatingActionButtonExpandable backToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTopButton == null) {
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

      id = R.id.ic_chat_floating_button;
      FloatingActionButton ocFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (ocFloatingButton == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_collapsing_content;
      FrameLayout ovrToolbarCollapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (ovrToolbarCollapsingContent == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is cast here instead.
      // Because this cast follows seven lookups, an absent child among them is reported before a
      // wrong root type is.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_artworks;
      TextView viewArtworks = ViewBindings.findChildViewById(rootView, id);
      if (viewArtworks == null) {
        break missingId;
      }

      return new OvrRoomDetailBinding((SwipeRefreshLayout) rootView, appBar, backToTopButton,
          collapsingToolbar, contentFrame, coordinatorLayout, ocFloatingButton,
          ovrToolbarCollapsingContent, swipeRefresh, toolbar, viewArtworks);
    }
    // getResourceName yields the full package:type/entry name of the last id tried, which is the
    // first absent one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OvrRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // inflated root receives no layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvrRoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached, so bind() receives the layout's own root. With attachToParent
    // true the root is added afterwards, and a null parent then fails at addView before bind()
    // runs.
    View root = inflater.inflate(R.layout.activity_ovr_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
