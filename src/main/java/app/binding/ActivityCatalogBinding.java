/*
 * Gives typed access to the views of the catalog activity layout: a coordinator root, a filter bar
 * held as its own nested binding, a fragment container and a toolbar. The inflate methods build
 * the view tree and pass its root to bind. bind looks up each child by id in a fixed order. It
 * either returns a binding that holds all of them or throws naming the first id it could not find.
 * Every field is final and set once, so a binding always reflects the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ActivityCatalogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityCatalog;

  @NonNull
  public final EventFiltersBinding eventFiltersView;

  @NonNull
  public final FrameLayout layoutFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCatalogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityCatalog, @NonNull EventFiltersBinding eventFiltersView,
      @NonNull FrameLayout layoutFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityCatalog = activityCatalog;
    this.eventFiltersView = eventFiltersView;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, while the
    // parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first one
      // in this sequence.
      id = R.id.eventFiltersView;
      View eventFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (eventFiltersView == null) {
        break missingId;
      }
      // The found view's own children are resolved by the nested binding's bind, so the filter
      // bar's structure is checked there, not here.
      EventFiltersBinding binding_eventFiltersView = EventFiltersBinding.bind(eventFiltersView);

      // activityCatalog is the root itself, so it is cast rather than looked up; a root of another
      // type fails here with ClassCastException before the remaining ids are checked.
      CoordinatorLayout activityCatalog = (CoordinatorLayout) rootView;

      id = R.id.layout_fragment_container;
      FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCatalogBinding((CoordinatorLayout) rootView, activityCatalog,
          binding_eventFiltersView, layoutFragmentContainer, toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing toolbar,
    // for example, gives a message ending in id/toolbar, since getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
