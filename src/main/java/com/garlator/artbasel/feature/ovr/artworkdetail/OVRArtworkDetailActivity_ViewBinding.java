/*
 * Assigns the coordinator layout from the source view tree to the mActivityLayout field of an
 * OVRArtworkDetailActivity.
 */
package com.garlator.artbasel.feature.ovr.artworkdetail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class OVRArtworkDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public OVRArtworkDetailActivity_ViewBinding(OVRArtworkDetailActivity target, View source) {
    // Throws when the id is missing or the view is not an androidx CoordinatorLayout.
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mActivityLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
  }
}
