/*
 * Binds a CollectionItemsHeaderVH's count text view, looked up by the data count id under the item
 * view when the binding is created.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artworks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class CollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private CollectionItemsHeaderVH target;

  @UiThread
  public CollectionItemsHeaderVH_ViewBinding(CollectionItemsHeaderVH target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  /**
   * Empty: nothing is released when it runs.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
