/*
 * Binds the count text view of an ArtistCollectionItemsHeaderVH header holder, found by id under
 * the item view when the binding is built.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ArtistCollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private ArtistCollectionItemsHeaderVH target;

  @UiThread
  public ArtistCollectionItemsHeaderVH_ViewBinding(ArtistCollectionItemsHeaderVH target,
      View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  /**
   * Empty: the holder's count field and target stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
