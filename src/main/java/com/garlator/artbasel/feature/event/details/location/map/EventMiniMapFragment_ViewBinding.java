/*
 * Wires a click on the map cover view to the fragment's onMapClicked and removes that wiring on
 * unbind. No fields of the fragment are assigned. The cover view is kept here because unbind must
 * reach it to detach the listener. The listener is Butter Knife's debouncing one, so a quick burst
 * of taps leads to a single onMapClicked.
 */
package com.garlator.artbasel.feature.event.details.location.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class EventMiniMapFragment_ViewBinding implements Unbinder {
  private EventMiniMapFragment target;

  private View mapClickableCover;

  @UiThread
  public EventMiniMapFragment_ViewBinding(final EventMiniMapFragment target, View source) {
    this.target = target;

    mapClickableCover = Utils.findOptionalViewAsType(source, R.id.view_map_clickable_cover, "method 'onMapClicked'", View.class);
    mapClickableCover.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMiniMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (mapClickableCover != null) {
      mapClickableCover.setOnClickListener(null);
      mapClickableCover = null;
    }
  }
}
