/*
 * Binds a FloorTab to the frame that hosts the quick menu fragment and to the floor-selector tab
 * layout, and clears both references on unbind.
 */
package com.garlator.artbasel.feature.floormap.map;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mch.artbasel.R;

public final class FloorTab_ViewBinding implements Unbinder {
  private FloorTab target;

  @UiThread
  public FloorTab_ViewBinding(FloorTab target, View source) {
    this.target = target;

    // Both lookups are required: the source must hold a FrameLayout and a Material TabLayout under
    // these ids, or construction throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_quick_menu_fragment_container, "field 'container'", FrameLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.tablayout_floor_selector, "field 'layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorTab target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.layout = null;
  }
}
