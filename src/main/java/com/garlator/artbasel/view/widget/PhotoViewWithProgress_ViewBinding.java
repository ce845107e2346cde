/*
 * ButterKnife binding for PhotoViewWithProgress. The constructor finds the image view under source
 * as a PhotoView and stores it in mImage. unbind clears that field and the held target, and throws
 * on a second call.
 */
package com.garlator.artbasel.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Unlike the sibling bindings, this class is not final.
 */
public class PhotoViewWithProgress_ViewBinding implements Unbinder {
  private PhotoViewWithProgress target;

  @UiThread
  public PhotoViewWithProgress_ViewBinding(PhotoViewWithProgress target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewWithProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
