/*
 * ButterKnife binding for VoucherSuccessFragment. The constructor looks up four views under source
 * and stores them on the fragment. unbind nulls the same four fields and the held target, so a
 * second unbind throws instead of running twice.
 */
package com.garlator.artbasel.newfeature.ui.vouchers.redeem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class VoucherSuccessFragment_ViewBinding implements Unbinder {
  private VoucherSuccessFragment target;

  @UiThread
  public VoucherSuccessFragment_ViewBinding(VoucherSuccessFragment target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.mCloseView = Utils.findRequiredView(source, R.id.imgScanQrCodeClose, "field 'mCloseView'");
    // The remaining three lookups require a TextView, and each fails at bind time if its id is
    // missing or has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescTv'", TextView.class);
    target.mBtnPositiveTv = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'mBtnPositiveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseView = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mBtnPositiveTv = null;
  }
}
