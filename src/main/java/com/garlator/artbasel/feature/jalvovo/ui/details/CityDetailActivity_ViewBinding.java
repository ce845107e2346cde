/*
 * Binds a CityDetailActivity's content frame, app bar, collapsing toolbar, collapsing content
 * frame and toolbar from its view tree, all as required views.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class CityDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public CityDetailActivity_ViewBinding(CityDetailActivity target, View source) {
    // A missing id or a view of a different class throws while this binding is built, and the
    // message names the field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Typed as FrameLayout, so the element under this id must be a FrameLayout or a subclass of
    // it.
    target.collapsingContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_collapsing_content, "field 'collapsingContentLayout'", FrameLayout.class);
    // The toolbar must be the androidx class, not the platform Toolbar, or the type check throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
