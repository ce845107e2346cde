/*
 * Binds the three ToolbarHelper view fields in the constructor and clears them in unbind. unbind
 * may run only once: it drops its reference to the target first, so a second call throws.
 */
package com.garlator.artbasel.util;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

/**
 * Sets the three optional (nullable) view fields of a ToolbarHelper from the activity's layout:
 * a layout without one of them leaves that field null.
 */
public final class ToolbarHelper_ViewBinding implements Unbinder {
  private ToolbarHelper target;

  @UiThread
  public ToolbarHelper_ViewBinding(ToolbarHelper target, View source) {
    this.target = target;

    // A layout lacking R.id.appbar leaves mAppBarLayout null rather than failing the bind.
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingContentLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_header, "field 'mCollapsingContentLayout'", FrameLayout.class);
    target.mCollapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later unbind finds it null and
    // throws.
    this.target = null;

    // After this, the helper holds no views of the unbound layout.
    target.mAppBarLayout = null;
    target.mCollapsingContentLayout = null;
    target.mCollapsingToolbarLayout = null;
  }
}
