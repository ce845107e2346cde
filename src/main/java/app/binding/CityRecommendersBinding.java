/*
 * Holds typed references to six child views of the fragment_city_recommenders layout, whose root
 * is a FrameLayout. The only inflate overload inflates the layout and hands the root to bind. bind
 * fetches the views by id one after another and returns a binding only if every lookup succeeds;
 * otherwise it throws an exception that names the first id not found. The fields are final and
 * assigned once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Binding for layout/fragment_city_recommenders.xml.
 */
public final class CityRecommendersBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewRecommendation;

  private CityRecommendersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView titleTextView,
      @NonNull TextView viewRecommendation) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.viewRecommendation = viewRecommendation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityRecommendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, and the
    // parent only supplies layout params. Attaching is done by hand with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city_recommenders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityRecommendersBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path below can read the last id tried.
    int id;
    // Each step stores its id before the lookup, so a break leaves the block with id naming the
    // view that was not found, and the constructor call is skipped.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_recommendation;
      TextView viewRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendation == null) {
        break missingId;
      }

      // Runs only after all six views are found. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new CityRecommendersBinding((FrameLayout) rootView, emptyView, nestedScrollView, recyclerView, swipeRefreshLayout, titleTextView, viewRecommendation);
    }
    // Example: if empty_view, nested_scroll_view and recycler_view are found but
    // swipe_refresh_layout is missing, the message names swipe_refresh_layout, and the
    // title_text_view and view_recommendation lookups never happen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
