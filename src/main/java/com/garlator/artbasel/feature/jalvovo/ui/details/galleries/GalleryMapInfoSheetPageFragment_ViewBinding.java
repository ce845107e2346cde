/*
 * Assigns the title, gallery and directions text views, plus the profile image, of a
 * GalleryMapInfoSheetPageFragment from the page's view tree.
 */
package com.garlator.artbasel.feature.jalvovo.ui.details.galleries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class GalleryMapInfoSheetPageFragment_ViewBinding implements Unbinder {
  @UiThread
  public GalleryMapInfoSheetPageFragment_ViewBinding(GalleryMapInfoSheetPageFragment target,
      View source) {
    // source should be the fragment's inflated view, and each id must be present there with the
    // stated type or the lookup throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_gallery_title, "field 'title'", TextView.class);
    target.galleryTv = Utils.findRequiredViewAsType(source, R.id.gallery_tv, "field 'galleryTv'", TextView.class);
    // Bound as a TextView even though its id reads viewGetDirection, so that element must be a
    // TextView or a subclass of it.
    target.getDirectionTv = Utils.findRequiredViewAsType(source, R.id.viewGetDirection, "field 'getDirectionTv'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.imageView_event, "field 'profileImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
