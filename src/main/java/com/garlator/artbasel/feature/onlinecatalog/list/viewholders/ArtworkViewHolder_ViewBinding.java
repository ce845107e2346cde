/*
 * Looks up ArtworkViewHolder's thirteen view fields by id in a row view and stores them, then
 * nulls all thirteen in unbind. The ids and types match ArtworkGridViewHolder_ViewBinding, apart
 * from artworkImageUnavailable, which this holder does not bind.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.newfeature.utils.customview.AtFairView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.mch.artbasel.R;

public class ArtworkViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run.
   */
  private ArtworkViewHolder target;

  @UiThread
  public ArtworkViewHolder_ViewBinding(ArtworkViewHolder target, View source) {
    this.target = target;

    // Lookups throw, naming the field, if the id is missing from source or the view has a
    // different type, so the row layout must contain all thirteen views.
    target.curatorView = Utils.findRequiredViewAsType(source, R.id.curator_view, "field 'curatorView'", CuratorView.class);
    target.atFairView = Utils.findRequiredViewAsType(source, R.id.at_fair_view, "field 'atFairView'", AtFairView.class);
    target.onlineExclusive = Utils.findRequiredViewAsType(source, R.id.online_exclusive, "field 'onlineExclusive'", OnlineExclusive.class);
    target.organiseView = Utils.findRequiredViewAsType(source, R.id.organise_layout, "field 'organiseView'", OrganiseView.class);
    target.unavailableLv = Utils.findRequiredViewAsType(source, R.id.unavailableLv, "field 'unavailableLv'", LinearLayout.class);
    target.unavailableTv = Utils.findRequiredViewAsType(source, R.id.unavailableTv, "field 'unavailableTv'", TextView.class);
    target.artworkName = Utils.findRequiredViewAsType(source, R.id.artwork_name, "field 'artworkName'", TextView.class);
    // The artwork image. Unlike the grid binding, this one looks up no separate unavailable image.
    target.artworkImage = Utils.findRequiredViewAsType(source, R.id.artwork_image, "field 'artworkImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artwork_artist, "field 'artistName'", TextView.class);
    // artworkPrice and showName use camel-case ids, unlike the snake-case ids around them. The id,
    // not the field name, decides which view is found.
    target.artworkPrice = Utils.findRequiredViewAsType(source, R.id.artworkPrice, "field 'artworkPrice'", TextView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.showName, "field 'showName'", TextView.class);
    target.galleryName = Utils.findRequiredViewAsType(source, R.id.gallery_name, "field 'galleryName'", TextView.class);
    target.icInfo = Utils.findRequiredViewAsType(source, R.id.ic_info, "field 'icInfo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ArtworkViewHolder target = this.target;
    // Throws if called again, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields the constructor set; keep both lists in step when adding a
    // view.
    target.curatorView = null;
    target.atFairView = null;
    target.onlineExclusive = null;
    target.organiseView = null;
    target.unavailableLv = null;
    target.unavailableTv = null;
    target.artworkName = null;
    target.artworkImage = null;
    target.artistName = null;
    target.artworkPrice = null;
    target.showName = null;
    target.galleryName = null;
    target.icInfo = null;
  }
}
