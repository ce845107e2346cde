/*
 * Wraps a map search layout whose LinearLayout root holds a frame container and a SearchView. Only
 * bind is offered, so the view tree must already exist. bind finds the two children, reuses the
 * root as container, and throws naming the first id it could not resolve.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class MapSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mapSearchContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SearchView mapSearchView;

  private MapSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mapSearchContainer, @NonNull LinearLayout container,
      @NonNull SearchView mapSearchView) {
    this.rootView = rootView;
    this.mapSearchContainer = mapSearchContainer;
    this.container = container;
    this.mapSearchView = mapSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break reports the missing view. For example, it reports
    // map_search_view when only the container was found.
    missingId: {
      id = R.id.map_search_container;
      FrameLayout mapSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup: container is the root itself, so it can never be the missing
      // view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.map_search_view;
      SearchView mapSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchView == null) {
        break missingId;
      }

      return new MapSearchBinding((LinearLayout) rootView, mapSearchContainer, container,
          mapSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
