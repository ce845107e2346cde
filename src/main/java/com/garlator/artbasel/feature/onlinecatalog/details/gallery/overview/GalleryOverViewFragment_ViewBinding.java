/*
 * Fills GalleryOverViewFragment's recyclerView and progressBar by id from a source view. unbind
 * sets both back to null, which drops the fragment's hold on those views.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class GalleryOverViewFragment_ViewBinding implements Unbinder {
  private GalleryOverViewFragment target;

  @UiThread
  public GalleryOverViewFragment_ViewBinding(GalleryOverViewFragment target, View source) {
    this.target = target;

    // The list is the view with id gallery_artworks. The lookup throws, naming recyclerView, if
    // that view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_artworks, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GalleryOverViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
