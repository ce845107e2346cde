/*
 * Binds the count TextView of an EventCollectionItemsHeaderVH by finding the data count id under
 * its item view at construction.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.event;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class EventCollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private EventCollectionItemsHeaderVH target;

  @UiThread
  public EventCollectionItemsHeaderVH_ViewBinding(EventCollectionItemsHeaderVH target,
      View source) {
    this.target = target;

    // Throws if the header layout has no such id or the view there is not a TextView.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
