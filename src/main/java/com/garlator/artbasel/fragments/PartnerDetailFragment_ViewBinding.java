/*
 * Assigns the required ImageView with id imageview_partner_detail to PartnerDetailFragment's
 * mPartnerDetailImage, failing at construction if it is missing, and unbind drops only the
 * fragment reference.
 */
package com.garlator.artbasel.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class PartnerDetailFragment_ViewBinding implements Unbinder {
  private PartnerDetailFragment target;

  @UiThread
  public PartnerDetailFragment_ViewBinding(PartnerDetailFragment target, View source) {
    this.target = target;

    target.mPartnerDetailImage = Utils.findRequiredViewAsType(source, R.id.imageview_partner_detail, "field 'mPartnerDetailImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
