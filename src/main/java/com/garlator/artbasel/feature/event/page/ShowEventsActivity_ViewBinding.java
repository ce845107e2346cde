/*
 * Assigns the coordinator layout found in the source view tree to the mActivityLayout field of a
 * ShowEventsActivity.
 */
package com.garlator.artbasel.feature.event.page;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ShowEventsActivity_ViewBinding implements Unbinder {
  @UiThread
  public ShowEventsActivity_ViewBinding(ShowEventsActivity target, View source) {
    // Throws if coordinator_layout is missing or is not an androidx CoordinatorLayout.
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mActivityLayout'", CoordinatorLayout.class);
  }

  /**
   * Nothing is released on unbind, so the field keeps its view.
   */
  @Override
  public void unbind() {
  }
}
