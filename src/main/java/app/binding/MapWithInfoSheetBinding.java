/*
 * Holds typed references to the views of fragment_map_with_info_sheet, a CoordinatorLayout root
 * that holds a map frame, a progress bar, an info sheet container, a location button and a map
 * search layout. inflate inflates detached, adds the root to the parent only when asked, and calls
 * bind. bind resolves the children by ID in a fixed order, wraps the search layout in its own
 * MapSearchBinding, and throws on the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mch.artbasel.R;

public final class MapWithInfoSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentMap;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout mapInfoSheetContainer;

  @NonNull
  public final FloatingActionButton mapLocationBtn;

  /**
   * Nested binding for the child with ID map_lyt, not the raw view.
   */
  @NonNull
  public final MapSearchBinding mapLyt;

  private MapWithInfoSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentMap, @NonNull ProgressBar loadingIndicator,
      @NonNull FrameLayout mapInfoSheetContainer,
      @NonNull FloatingActionButton mapLocationBtn, @NonNull MapSearchBinding mapLyt) {
    this.rootView = rootView;
    this.fragmentMap = fragmentMap;
    this.loadingIndicator = loadingIndicator;
    this.mapInfoSheetContainer = mapInfoSheetContainer;
    this.mapLocationBtn = mapLocationBtn;
    this.mapLyt = mapLyt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWithInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_map_with_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapWithInfoSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of missingId when its view is absent.
    int id;
    missingId: {
      id = R.id.fragment_map;
      FrameLayout fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.map_info_sheet_container;
      FrameLayout mapInfoSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoSheetContainer == null) {
        break missingId;
      }

      id = R.id.map_location_btn;
      FloatingActionButton mapLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationBtn == null) {
        break missingId;
      }

      id = R.id.map_lyt;
      View mapLyt = ViewBindings.findChildViewById(rootView, id);
      if (mapLyt == null) {
        break missingId;
      }
      // Runs only after the map_lyt view is found, so MapSearchBinding.bind never receives null
      // from this call.
      MapSearchBinding binding_mapLyt = MapSearchBinding.bind(mapLyt);

      // If the root is not a CoordinatorLayout, the cast fails with ClassCastException rather than
      // the missing-ID error.
      return new MapWithInfoSheetBinding((CoordinatorLayout) rootView, fragmentMap,
          loadingIndicator, mapInfoSheetContainer, mapLocationBtn, binding_mapLyt);
    }
    // id names the failing lookup, e.g. loading_indicator when the map frame exists but the
    // progress bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
