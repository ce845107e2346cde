/*
 * Builds a view binding for a list screen with a swipe-to-refresh RecyclerView, a content frame
 * and an empty-state frame under a LinearLayout root. inflate creates the layout without attaching
 * it, optionally adds it to the parent, and passes it to bind. bind resolves the five children in
 * a fixed order, and the first one it cannot find makes it throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class RecommendationsBinding implements ViewBinding {
  private final LinearLayout root;

  public final FrameLayout content;

  public final FrameLayout emptyView;

  /**
   * Bound from the id layout_fragment_list_with_refresh.
   */
  public final FrameLayout refreshContainer;

  /**
   * Bound from the id recyclerview.
   */
  public final RecyclerView recyclerView;

  /**
   * Bound from the id swipeToRefresh.
   */
  public final SwipeRefreshLayout swipeRefresh;

  private RecommendationsBinding(LinearLayout rootView, FrameLayout content,
      FrameLayout emptyView, FrameLayout refreshContainer,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.root = rootView;
    this.content = content;
    this.emptyView = emptyView;
    this.refreshContainer = refreshContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecommendationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs.
    // Attaching is done below when requested.
    View root = inflater.inflate(R.layout.fragment_recommendations, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendationsBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup, so the failure path can report which view was absent.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: if content and empty_view are found but this container is not, id stays
      // R.id.layout_fragment_list_with_refresh, and the exception names it.
      id = R.id.layout_fragment_list_with_refresh;
      FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so a wrong root type
      // shows up as a ClassCastException, not as a missing view.
      return new RecommendationsBinding((LinearLayout) rootView, content, emptyView, refreshContainer,
          recyclerView, swipeRefresh);
    }
    // Only reachable by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
