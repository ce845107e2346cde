/*
 * Assigns ArtistDetailViewHolder's artist name TextView from the artist_name id and clears it on
 * unbind.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ArtistDetailViewHolder_ViewBinding implements Unbinder {
  private ArtistDetailViewHolder target;

  @UiThread
  public ArtistDetailViewHolder_ViewBinding(ArtistDetailViewHolder target, View source) {
    this.target = target;

    target.artistNameTextView = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistDetailViewHolder target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistNameTextView = null;
  }

}
