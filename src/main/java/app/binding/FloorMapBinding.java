/*
 * Binds the floor-map layout's root and six looked-up children into final fields: a retry button,
 * two FrameLayout containers, a status LinearLayout and TextView, and a TabLayout. inflate creates
 * the layout and passes its root to bind. bind looks up each child by ID in order and throws,
 * naming the first one absent. rootLayout is not looked up but is the root itself, so rootLayout
 * and getRoot return the same CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mch.artbasel.R;

public final class FloorMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final FrameLayout indoorMapContainer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout quickMenuContainer;

  @NonNull
  public final LinearLayout mapStatusLayout;

  @NonNull
  public final TabLayout floorSelector;

  @NonNull
  public final TextView mapStatusText;

  private FloorMapBinding(@NonNull CoordinatorLayout rootView, @NonNull Button retryButton,
      @NonNull FrameLayout indoorMapContainer, @NonNull CoordinatorLayout rootLayout,
      @NonNull FrameLayout quickMenuContainer, @NonNull LinearLayout mapStatusLayout,
      @NonNull TabLayout floorSelector, @NonNull TextView mapStatusText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.indoorMapContainer = indoorMapContainer;
    this.rootLayout = rootLayout;
    this.quickMenuContainer = quickMenuContainer;
    this.mapStatusLayout = mapStatusLayout;
    this.floorSelector = floorSelector;
    this.mapStatusText = mapStatusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own CoordinatorLayout, and the
    // parent only lends layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_floormap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorMapBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this block leaves id
    // naming the view that was missing.
    missingId: {
      id = R.id.button_map_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.indoor_map_container;
      FrameLayout indoorMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapContainer == null) {
        break missingId;
      }

      // The root view becomes rootLayout without a lookup. This cast runs after only two lookups,
      // so a root that is not a CoordinatorLayout fails with ClassCastException before the later
      // IDs are checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_quick_menu_fragment_container;
      FrameLayout quickMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuContainer == null) {
        break missingId;
      }

      id = R.id.linearlayout_map_status;
      LinearLayout mapStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapStatusLayout == null) {
        break missingId;
      }

      id = R.id.tablayout_floor_selector;
      TabLayout floorSelector = ViewBindings.findChildViewById(rootView, id);
      if (floorSelector == null) {
        break missingId;
      }

      id = R.id.textview_map_status;
      TextView mapStatusText = ViewBindings.findChildViewById(rootView, id);
      if (mapStatusText == null) {
        break missingId;
      }

      return new FloorMapBinding((CoordinatorLayout) rootView, retryButton, indoorMapContainer,
          rootLayout, quickMenuContainer, mapStatusLayout, floorSelector, mapStatusText);
    }
    // Only reached by a break. The resource name of the missing ID becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
