/*
 * Binds the optional progress bar of a CatalogDetailOnlineFragment, which is why showProgress
 * null-checks it, and clears it on unbind. The class is not final, so it can be subclassed.
 */
package com.garlator.artbasel.feature.onlinecatalog.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class CatalogDetailOnlineFragment_ViewBinding implements Unbinder {
  private CatalogDetailOnlineFragment target;

  @UiThread
  public CatalogDetailOnlineFragment_ViewBinding(CatalogDetailOnlineFragment target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves mProgressBar null rather than throwing.
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogDetailOnlineFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
