/*
 * Attaches CatalogFragment's four views by id from a source view: the fragment layout, the list,
 * the swipe-to-refresh container and the empty-state frame. unbind nulls all four so the fragment
 * drops them.
 */
package com.garlator.artbasel.feature.onlinecatalog.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    // mFragmentLayout and mEmptyViewLayout are both FrameLayouts; only their ids tell them apart.
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_list_with_refresh, "field 'mFragmentLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyViewLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CatalogFragment target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyViewLayout = null;
  }
}
