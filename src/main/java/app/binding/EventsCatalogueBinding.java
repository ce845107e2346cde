/*
 * Holds typed references to the fragment_events_catalogue layout, whose root is a
 * SwipeRefreshLayout and whose children include an event filter view, a lockable scroll view, a
 * RecyclerView, an empty-state frame and an events frame. inflate builds the layout and passes it
 * to bind; bind resolves each child by id in order, then returns the holder or throws with the
 * name of the first id it could not find.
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

import com.garlator.artbasel.feature.event.filters.view.EventFiltersView;
import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public final class EventsCatalogueBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final EventFiltersView eventFilters;

  @NonNull
  public final FrameLayout eventsContainer;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root; bind fills it by casting rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private EventsCatalogueBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull EventFiltersView eventFilters,
      @NonNull FrameLayout eventsContainer, @NonNull LockableNestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventFilters = eventFilters;
    this.eventsContainer = eventsContainer;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then added manually when requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_events_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsCatalogueBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break skips construction and leaves id holding that view's id
    // for the message; empty_view is checked first, recyclerview last.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.eventFilters;
      EventFiltersView eventFilters = ViewBindings.findChildViewById(rootView, id);
      if (eventFilters == null) {
        break missingId;
      }

      id = R.id.eventsContent;
      FrameLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      id = R.id.lockableNestedScrollView;
      LockableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root means a root of any other type fails with ClassCastException here, after
      // all five child lookups succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new EventsCatalogueBinding((SwipeRefreshLayout) rootView, emptyView, eventFilters,
          eventsContainer, scrollView, recyclerView, swipeRefresh);
    }
    // Builds a readable name from the id so a layout that lacks, say, eventsContent fails with
    // that entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
