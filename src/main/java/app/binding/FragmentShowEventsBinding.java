/*
 * Binds the show-events screen, whose CoordinatorLayout root holds a
 * NoAutoScrollCompactFeaturedLayout and a FrameLayout, fragmentContainer. inflate creates the root
 * without attaching it, attaches it to the parent on request, and calls bind. bind resolves both
 * children in order and throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.NoAutoScrollCompactFeaturedLayout;
import com.mch.artbasel.R;

public final class FragmentShowEventsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NoAutoScrollCompactFeaturedLayout featuredEventsLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentShowEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoAutoScrollCompactFeaturedLayout featuredEventsLayout,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.featuredEventsLayout = featuredEventsLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still applies the parent's layout params; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_show_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowEventsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.featuredEventsView;
      NoAutoScrollCompactFeaturedLayout featuredEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredEventsLayout == null) {
        break missingId;
      }

      // Reaching this lookup means featuredEventsView was found, so a failure here can only name
      // fragmentContainer.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout.
      return new FragmentShowEventsBinding((CoordinatorLayout) rootView, featuredEventsLayout,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
