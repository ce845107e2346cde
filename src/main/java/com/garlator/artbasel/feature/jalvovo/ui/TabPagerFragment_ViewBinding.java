/*
 * Binds a TabPagerFragment's self-hiding tab strip, view pager and root layout as required views,
 * and its swipe-to-refresh layout as an optional one. Unbind nulls all four fields. The class is
 * not final, so it can be subclassed.
 */
package com.garlator.artbasel.feature.jalvovo.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.widget.SelfHideTabLayout;
import com.mch.artbasel.R;

public class TabPagerFragment_ViewBinding implements Unbinder {
  private TabPagerFragment target;

  @UiThread
  public TabPagerFragment_ViewBinding(TabPagerFragment target, View source) {
    this.target = target;

    target.tabsview = Utils.findRequiredViewAsType(source, R.id.tabsview, "field 'tabsview'", SelfHideTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabRoot = Utils.findRequiredViewAsType(source, R.id.tab_root, "field 'tabRoot'", LinearLayout.class);
    // Optional lookup: a layout without this id leaves swipeToRefresh null instead of throwing, so
    // fragment code must null-check it.
    target.swipeToRefresh = Utils.findOptionalViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPagerFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsview = null;
    target.viewpager = null;
    target.tabRoot = null;
    target.swipeToRefresh = null;
  }
}
