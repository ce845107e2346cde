/*
 * Fills GalleryViewHolder's five view fields by id from the row view: section title, profile
 * image, name, city and favourite toggle. unbind sets them back to null.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewHolder target;

  @UiThread
  public GalleryViewHolder_ViewBinding(GalleryViewHolder target, View source) {
    this.target = target;

    target.mSectionTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_section_title, "field 'mSectionTitleTextView'", TextView.class);
    // Must be an ImageView, because the holder reads its width and height to size the profile
    // image.
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.imageview_gallery_profile, "field 'mProfileImageView'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.textview_gallery_name, "field 'mName'", TextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.textview_gallery_city, "field 'mCityTextView'", TextView.class);
    // The favourite toggle is bound as an AppCompatCheckBox; a view of another type under this id
    // fails the lookup.
    target.mFavToggle = Utils.findRequiredViewAsType(source, R.id.button_favorite_toggle, "field 'mFavToggle'", AppCompatCheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind hits the check above and throws.
    this.target = null;

    target.mSectionTitleTextView = null;
    target.mProfileImageView = null;
    target.mName = null;
    target.mCityTextView = null;
    target.mFavToggle = null;
  }
}
