/*
 * Looks up the required ImageView with id artwork_image in the source view for
 * RoomArtworkViewHolder through Butter Knife's helper, and its unbind method has an empty body.
 */
package com.garlator.artbasel.feature.ovr.roomoverview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class RoomArtworkViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public RoomArtworkViewHolder_ViewBinding(RoomArtworkViewHolder target, View source) {
    ImageView artworkImage = Utils.findRequiredViewAsType(source, R.id.artwork_image, "field 'artworkImage'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
