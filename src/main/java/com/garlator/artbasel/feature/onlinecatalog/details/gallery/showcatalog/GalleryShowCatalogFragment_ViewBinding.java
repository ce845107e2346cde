/*
 * Binds the list and progress bar of a GalleryShowCatalogFragment from its root view by resource
 * id and clears them again on unbind. Both lookups are required, so a layout that lacks either id,
 * or holds the wrong view class there, fails at bind time with an exception naming the field.
 * Calling unbind a second time throws.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.showcatalog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.mch.artbasel.R;

public final class GalleryShowCatalogFragment_ViewBinding implements Unbinder {
  private GalleryShowCatalogFragment target;

  @UiThread
  public GalleryShowCatalogFragment_ViewBinding(GalleryShowCatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryShowCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
