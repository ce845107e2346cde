/*
 * Binds a GalleryCollectionItemsHeaderVH's count text view, found by id under the item view when
 * this binding is constructed.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class GalleryCollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private GalleryCollectionItemsHeaderVH target;

  @UiThread
  public GalleryCollectionItemsHeaderVH_ViewBinding(GalleryCollectionItemsHeaderVH target,
      View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  /**
   * Empty body: the holder's count field keeps its view and this binding keeps its target.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
