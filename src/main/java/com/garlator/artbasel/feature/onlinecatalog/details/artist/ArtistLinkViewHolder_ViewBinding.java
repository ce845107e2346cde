/*
 * Connects ArtistLinkViewHolder's two view fields to views in its row and releases them again. The
 * constructor looks up each view by id, and unbind sets both fields back to null.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.artist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistLinkViewHolder_ViewBinding implements Unbinder {
  private ArtistLinkViewHolder target;

  @UiThread
  public ArtistLinkViewHolder_ViewBinding(ArtistLinkViewHolder target, View source) {
    this.target = target;

    // Throws, quoting the field name, when the id is absent from source or the view is not a
    // CircleImageView.
    target.mArtistImageView = Utils.findRequiredViewAsType(source, R.id.circleimageview_artist_image, "field 'mArtistImageView'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_artist_name, "field 'mNameTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ArtistLinkViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArtistImageView = null;
    target.mNameTextView = null;
  }
}
