/*
 * Binds a CollectionDetailFragment's header title on construction and clears it on unbind.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class CollectionDetailFragment_ViewBinding implements Unbinder {
  private CollectionDetailFragment target;

  @UiThread
  public CollectionDetailFragment_ViewBinding(CollectionDetailFragment target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes repeat calls harmless: target is nulled before the field, so a second
    // call finds null and returns.
    CollectionDetailFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.headerTitle = null;
  }
}
