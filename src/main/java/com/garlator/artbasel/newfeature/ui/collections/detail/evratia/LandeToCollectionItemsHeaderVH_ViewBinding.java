/*
 * ButterKnife binding for LandeToCollectionItemsHeaderVH. The constructor finds the tv_data_count
 * TextView under source and stores it in countTv. unbind nulls that field and drops the held
 * target, so it can succeed only once per binding.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.evratia;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class LandeToCollectionItemsHeaderVH_ViewBinding implements Unbinder {
  private LandeToCollectionItemsHeaderVH target;

  @UiThread
  public LandeToCollectionItemsHeaderVH_ViewBinding(LandeToCollectionItemsHeaderVH target,
      View source) {
    this.target = target;

    // Fails at bind time if source has no view with this id or that view is not a TextView.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandeToCollectionItemsHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
  }
}
