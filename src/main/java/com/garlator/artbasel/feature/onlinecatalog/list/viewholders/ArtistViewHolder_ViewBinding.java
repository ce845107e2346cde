/*
 * Fills ArtistViewHolder's three @BindView fields (section title, image and name) by id from the
 * row view. unbind resets them to null.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistViewHolder_ViewBinding implements Unbinder {
  private ArtistViewHolder target;

  @UiThread
  public ArtistViewHolder_ViewBinding(ArtistViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view's type differs.
    target.mSectionTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_section_title, "field 'mSectionTitleTextView'", TextView.class);
    target.mArtistImageView = Utils.findRequiredViewAsType(source, R.id.circleimageview_artist_image, "field 'mArtistImageView'", CircleImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_artist_name, "field 'mNameTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ArtistViewHolder target = this.target;
    // A null target marks the bindings as already cleared, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionTitleTextView = null;
    target.mArtistImageView = null;
    target.mNameTextView = null;
  }
}
