/*
 * Binds four views of a CombinedListViewHolder item (title, type and distance text plus an image)
 * by looking each one up under the item view when the holder is created.
 */
package com.garlator.artbasel.newfeature.ui.city.detail.all.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CombinedListViewHolder_ViewBinding implements Unbinder {
  private CombinedListViewHolder target;

  @UiThread
  public CombinedListViewHolder_ViewBinding(CombinedListViewHolder target, View source) {
    this.target = target;

    // This id comes from the androidx.media R class imported above; the other three ids are
    // qualified with the app's own R.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.type_view, "field 'mTypeView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.distance_text_view, "field 'mDistanceTextView'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
