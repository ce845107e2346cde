/*
 * Binds the toolbar and the fragment container of a CatalogSearchActivity from its view tree.
 */
package com.garlator.artbasel.feature.onlinecatalog.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class CatalogSearchActivity_ViewBinding implements Unbinder {
  @UiThread
  public CatalogSearchActivity_ViewBinding(CatalogSearchActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The container is typed FrameLayout here, so this activity's layout_fragment_container must
    // be a FrameLayout, not just any ViewGroup.
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_container, "field 'mFragmentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
