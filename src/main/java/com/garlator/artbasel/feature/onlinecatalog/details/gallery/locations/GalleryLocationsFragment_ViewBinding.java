/*
 * Looks up GalleryLocationsFragment's list and progress bar by id in a source view and stores them
 * in its fields. unbind later nulls both so the fragment keeps no reference to those views.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class GalleryLocationsFragment_ViewBinding implements Unbinder {
  private GalleryLocationsFragment target;

  @UiThread
  public GalleryLocationsFragment_ViewBinding(GalleryLocationsFragment target, View source) {
    this.target = target;

    // R.id.list must resolve to a RecyclerView, or construction fails with the name recyclerView
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GalleryLocationsFragment target = this.target;
    // Guards against a second unbind: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
