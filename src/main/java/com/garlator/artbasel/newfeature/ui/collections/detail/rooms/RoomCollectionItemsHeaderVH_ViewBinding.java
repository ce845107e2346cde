/*
 * Binds the count text view of a RoomCollectionItemsHeaderVH, looked up by id under the item view
 * at construction.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.rooms;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class RoomCollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private RoomCollectionItemsHeaderVH target;

  @UiThread
  public RoomCollectionItemsHeaderVH_ViewBinding(RoomCollectionItemsHeaderVH target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  /**
   * Empty: calling it clears neither the count field nor target.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
