/*
 * View binding for a list screen: inflate builds R.layout.fragment_recyclerview_with_swiperefresh,
 * and bind resolves five child views under a FrameLayout root, among them a RecyclerView and its
 * SwipeRefreshLayout. Lookups run in a fixed order and stop at the first missing id, which is
 * named in the thrown exception, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable;
import com.mch.artbasel.R;

/**
 * Binding for layout/fragment_recyclerview_with_swiperefresh.xml.
 */
public final class RecyclerViewSwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButtonExpandable backtoTopButton;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Bound from R.id.layout_fragment_list_with_refresh, so the field name does not follow the id.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RecyclerViewSwipeRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButtonExpandable backtoTopButton,
      @NonNull FrameLayout emptyView,
      @NonNull FrameLayout listContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.backtoTopButton = backtoTopButton;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_recyclerview_with_swiperefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSwipeRefreshBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the break leaves it naming the first view not found;
    // for example, if backto_top_button is found but empty_view is not, the message names
    // empty_view.
    missingId: {
      id = R.id.backto_top_button;
      FloatingActionButtonExpandable backtoTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backtoTopButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_fragment_list_with_refresh;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // This layout's list uses the id recyclerview, distinct from R.id.recycler_view.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new RecyclerViewSwipeRefreshBinding((FrameLayout) rootView, backtoTopButton, emptyView, listContainer, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
