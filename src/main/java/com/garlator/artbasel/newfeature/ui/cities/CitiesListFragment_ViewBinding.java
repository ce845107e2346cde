/*
 * Binds a CitiesListFragment to four views of its list layout and later releases them: the
 * constructor writes each found view into a fragment field, and unbind clears the same four
 * fields.
 */
package com.garlator.artbasel.newfeature.ui.cities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class CitiesListFragment_ViewBinding implements Unbinder {
  private CitiesListFragment target;

  /**
   * Must run after the layout is inflated, since every lookup needs its id to exist under source.
   */
  @UiThread
  public CitiesListFragment_ViewBinding(CitiesListFragment target, View source) {
    this.target = target;

    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_list_with_refresh, "field 'fragmentLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and nulling target first makes a second call return at once instead of clearing
    // again.
    CitiesListFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Nulling the fields drops the fragment's hold on these views.
    target.fragmentLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyViewLayout = null;
  }
}
