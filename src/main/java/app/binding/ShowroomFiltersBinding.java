/*
 * Holds typed references for a filter screen rooted in a CoordinatorLayout, with an app bar, a
 * custom filters action bar, a content LinearLayout and an apply text view. inflate builds the
 * tree and delegates to bind. bind resolves four children by id and either returns the holder or
 * throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.filters.view.EventFiltersActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.mch.artbasel.R;

public final class ShowroomFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EventFiltersActionBar actionBar;

  @NonNull
  public final TextView applyFilters;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppBarLayout filterAppBar;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view it receives.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  private ShowroomFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EventFiltersActionBar actionBar, @NonNull TextView applyFilters,
      @NonNull LinearLayout content, @NonNull AppBarLayout filterAppBar,
      @NonNull CoordinatorLayout rootCoordinator) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.applyFilters = applyFilters;
    this.content = content;
    this.filterAppBar = filterAppBar;
    this.rootCoordinator = rootCoordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowroomFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_showroom_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowroomFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      EventFiltersActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // apply_filters is also a slot id in PriceFilterBinding. Each binding looks it up only
      // within its own tree, so the shared name causes no clash.
      id = R.id.apply_filters;
      TextView applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filter_app_bar;
      AppBarLayout filterAppBar = ViewBindings.findChildViewById(rootView, id);
      if (filterAppBar == null) {
        break missingId;
      }

      // Not looked up, because the root itself is this view and findChildViewById searches only
      // below it. The cast throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      return new ShowroomFiltersBinding((CoordinatorLayout) rootView, actionBar, applyFilters,
          content, filterAppBar, rootCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
