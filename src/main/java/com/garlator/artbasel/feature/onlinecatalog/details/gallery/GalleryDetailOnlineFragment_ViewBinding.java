/*
 * Binds GalleryDetailOnlineFragment's tab bar, pager and progress bar on top of the bindings made
 * by CatalogDetailOnlineFragment_ViewBinding. Construction binds the parent's fields first and
 * then these three. unbind clears these three and then hands over to the parent.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailOnlineFragment_ViewBinding;
import com.garlator.artbasel.view.widget.SelfHideTabLayout;
import com.mch.artbasel.R;

public final class GalleryDetailOnlineFragment_ViewBinding extends CatalogDetailOnlineFragment_ViewBinding {
  private GalleryDetailOnlineFragment target;

  @UiThread
  public GalleryDetailOnlineFragment_ViewBinding(GalleryDetailOnlineFragment target, View source) {
    // super runs first, so the inherited fields are bound before the three gallery fields.
    super(target, source);

    this.target = target;

    target.tabsView = Utils.findRequiredViewAsType(source, R.id.tabsview, "field 'tabsView'", SelfHideTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    GalleryDetailOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsView = null;
    target.viewpager = null;
    target.progress = null;

    // Called last, after this class's own guard has passed, so a repeated unbind throws above
    // before it reaches the parent.
    super.unbind();
  }
}
