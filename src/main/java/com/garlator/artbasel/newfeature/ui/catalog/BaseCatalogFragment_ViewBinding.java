/*
 * Binds a BaseCatalogFragment to its list layout: the constructor finds four views by id under the
 * root view and writes them into the fragment's fields, and unbind is the release step.
 */
package com.garlator.artbasel.newfeature.ui.catalog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class BaseCatalogFragment_ViewBinding implements Unbinder {
  private BaseCatalogFragment target;

  @UiThread
  public BaseCatalogFragment_ViewBinding(BaseCatalogFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the quoted field name in the message.
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_list_with_refresh, "field 'mFragmentLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyViewLayout'", FrameLayout.class);
  }

  /**
   * Empty: calling it leaves the fragment's fields and target set.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
