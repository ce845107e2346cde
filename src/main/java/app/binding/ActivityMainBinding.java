/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Both inflate overloads end in bind, and callers with an already inflated root can call bind
 * directly. bind looks up each required child by id, wraps the main content view in its own nested
 * binding, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, because bind reuses the root cast to DrawerLayout instead of looking
   * it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CollapsingToolbarActivityBinding mainContent;

  @NonNull
  public final FrameLayout navigationDrawerContainer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull CollapsingToolbarActivityBinding mainContent,
      @NonNull FrameLayout navigationDrawerContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navigationDrawerContainer = navigationDrawerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand afterwards; with attachToParent true and a null
    // parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup runs when the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_content;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The nested bind can itself throw if main_content lacks one of its own required children,
      // so that error surfaces here too.
      CollapsingToolbarActivityBinding binding_mainContent = CollapsingToolbarActivityBinding.bind(mainContent);

      id = R.id.navigation_drawer_container;
      FrameLayout navigationDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, binding_mainContent,
          navigationDrawerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
