/*
 * Binds a CatalogDetailOnlineActivity's content frame, app bar and collapsing toolbar from its
 * view tree. Unlike the city detail binding, it binds no toolbar and no collapsing content frame.
 */
package com.garlator.artbasel.feature.onlinecatalog.details;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class CatalogDetailOnlineActivity_ViewBinding implements Unbinder {
  @UiThread
  public CatalogDetailOnlineActivity_ViewBinding(CatalogDetailOnlineActivity target, View source) {
    // Each lookup is required and type-checked, so a missing id or a wrong class throws with the
    // field name in the message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  /**
   * unbind leaves all three fields holding their views.
   */
  @Override
  public void unbind() {
  }
}
