/*
 * Holds typed references to the six child views of the city_recommendations layout, built either
 * by inflating the layout or by binding a root that is already inflated. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent, throwing an exception that carries that id's resource name. The root must be a
 * FrameLayout because bind casts it, and every field is final and set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
 * Typed view references for city_recommendations, whose root is a FrameLayout.
 */
public final class CityRecommendationsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout viewByRecommender;

  @NonNull
  public final TextView viewByRecommenderText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyView;

  private CityRecommendationsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout viewByRecommender, @NonNull TextView viewByRecommenderText, @NonNull RecyclerView recyclerView, @NonNull FrameLayout emptyView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.nestedScrollView = nestedScrollView;
    this.viewByRecommender = viewByRecommender;
    this.viewByRecommenderText = viewByRecommenderText;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and takes no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root and not the parent. The parent is still passed so that layout params are generated
    // for the root. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.city_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityRecommendationsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.view_by_recommender;
      LinearLayout viewByRecommender = ViewBindings.findChildViewById(rootView, id);
      if (viewByRecommender == null) {
        break missingId;
      }

      id = R.id.view_by_recommender_text;
      TextView viewByRecommenderText = ViewBindings.findChildViewById(rootView, id);
      if (viewByRecommenderText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the given
      // root is not a FrameLayout.
      return new CityRecommendationsBinding((FrameLayout) rootView, swipeRefresh, nestedScrollView, viewByRecommender, viewByRecommenderText, recyclerView, emptyView);
    }
    // Example: if swipe_refresh is found but nested_scroll_view is not, id still holds
    // R.id.nested_scroll_view, and the message gives its name in package:type/entry form. The four
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
