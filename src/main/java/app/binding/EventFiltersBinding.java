/*
 * Holds the views of a filter bar under a LinearLayout root: a checkable search action, a divider,
 * a search-filter container and a filters button. inflate inflates the layout and hands it to
 * bind. bind resolves the four children by id and throws on the first one it cannot find, so a
 * built instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.filters.view.EventFiltersButton;
import com.garlator.artbasel.view.CheckableImageView;
import com.mch.artbasel.R;

public final class EventFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableImageView actionSearch;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout searchFilter;

  @NonNull
  public final EventFiltersButton showFilters;

  private EventFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView actionSearch, @NonNull View divider,
      @NonNull LinearLayout searchFilter, @NonNull EventFiltersButton showFilters) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.divider = divider;
    this.searchFilter = searchFilter;
    this.showFilters = showFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's root rather than the parent. Attaching
    // is done afterwards, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_event_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFiltersBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.action_search;
      CheckableImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.searchFilter;
      LinearLayout searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.showFilters;
      EventFiltersButton showFilters = ViewBindings.findChildViewById(rootView, id);
      if (showFilters == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException, but only after all four children were found.
      return new EventFiltersBinding((LinearLayout) rootView, actionSearch, divider, searchFilter,
          showFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever lookup broke out of the block. For example, if the divider is absent, the
    // message names the divider entry, because the search action was already found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
