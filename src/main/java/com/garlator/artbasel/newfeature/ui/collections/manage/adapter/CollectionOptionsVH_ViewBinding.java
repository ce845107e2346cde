/*
 * ButterKnife binding for CollectionOptionsVH. The constructor assigns the list_item TextView
 * found under source to mListItemTv. unbind later clears that field and the held target, and
 * throws if it is called again.
 */
package com.garlator.artbasel.newfeature.ui.collections.manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class CollectionOptionsVH_ViewBinding implements Unbinder {
  private CollectionOptionsVH target;

  @UiThread
  public CollectionOptionsVH_ViewBinding(CollectionOptionsVH target, View source) {
    this.target = target;

    // A required lookup, so a layout lacking list_item, or holding a non-TextView there, fails
    // here rather than later.
    target.mListItemTv = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mListItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionOptionsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListItemTv = null;
  }
}
