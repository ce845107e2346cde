/*
 * Connects a FloorMapFragment to its map status text, the group that contains it and the retry
 * button, all looked up by id in the source view. Unbind nulls those fields again.
 */
package com.garlator.artbasel.feature.floormap.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class FloorMapFragment_ViewBinding implements Unbinder {
  private FloorMapFragment target;

  @UiThread
  public FloorMapFragment_ViewBinding(FloorMapFragment target, View source) {
    this.target = target;

    target.mapStatus = Utils.findRequiredViewAsType(source, R.id.textview_map_status, "field 'mapStatus'", TextView.class);
    // The container is requested only as a ViewGroup, so any layout class under this id satisfies
    // the lookup.
    target.mapStatusContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_map_status, "field 'mapStatusContainer'", ViewGroup.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.button_map_retry, "field 'retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorMapFragment target = this.target;
    // Throws on a repeat unbind because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapStatus = null;
    target.mapStatusContainer = null;
    target.retry = null;
  }
}
