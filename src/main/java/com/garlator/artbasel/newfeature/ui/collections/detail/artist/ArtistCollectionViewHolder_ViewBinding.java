/*
 * Binds six views of an ArtistCollectionViewHolder item: an OrganiseView, an unavailable-state row
 * with its icon and text, a name and an image, each found by id under the item view and stored in
 * the holder.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artist;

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

public final class ArtistCollectionViewHolder_ViewBinding implements Unbinder {
  private ArtistCollectionViewHolder target;

  @UiThread
  public ArtistCollectionViewHolder_ViewBinding(ArtistCollectionViewHolder target, View source) {
    this.target = target;

    // The cast is checked against the custom OrganiseView class, so a layout using a plain view at
    // this id throws at bind time.
    target.organiseView = Utils.findRequiredViewAsType(source, R.id.organise_layout, "field 'organiseView'", OrganiseView.class);
    target.mUnavailableLv = Utils.findRequiredViewAsType(source, R.id.unavailableLv, "field 'mUnavailableLv'", LinearLayout.class);
    target.icInfo = Utils.findRequiredViewAsType(source, R.id.ic_info, "field 'icInfo'", ImageView.class);
    target.mUnavailableTv = Utils.findRequiredViewAsType(source, R.id.unavailableTv, "field 'mUnavailableTv'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.imageCollection = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageCollection'", ImageView.class);
  }

  /**
   * Empty, so none of the six fields is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
