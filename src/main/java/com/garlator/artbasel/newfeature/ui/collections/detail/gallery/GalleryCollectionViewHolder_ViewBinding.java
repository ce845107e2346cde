/*
 * Binds a GalleryCollectionViewHolder item's six views (an OrganiseView, an unavailable row with
 * info icon and text, a name and an image) by id lookups under the item view, storing each in a
 * holder field.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.mch.artbasel.R;

public final class GalleryCollectionViewHolder_ViewBinding implements Unbinder {
  private GalleryCollectionViewHolder target;

  @UiThread
  public GalleryCollectionViewHolder_ViewBinding(GalleryCollectionViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing id or wrong type throws, leaving the later
    // fields unset.
    target.organiseView = Utils.findRequiredViewAsType(source, R.id.organise_layout, "field 'organiseView'", OrganiseView.class);
    target.mUnavailableLv = Utils.findRequiredViewAsType(source, R.id.unavailableLv, "field 'mUnavailableLv'", LinearLayout.class);
    target.icInfo = Utils.findRequiredViewAsType(source, R.id.ic_info, "field 'icInfo'", ImageView.class);
    target.mUnavailableTv = Utils.findRequiredViewAsType(source, R.id.unavailableTv, "field 'mUnavailableTv'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.imageCollection = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageCollection'", ImageView.class);
  }

  /**
   * Empty: all six fields stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
