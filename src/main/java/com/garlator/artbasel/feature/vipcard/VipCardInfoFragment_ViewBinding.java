/*
 * Copies seven required views from the inflated VipCardInfoFragment layout into the fragment's
 * matching fields, covering the name, description web view, logo, card mask and pick-up date
 * block. It keeps the fragment so that unbind can drop that reference.
 */
package com.garlator.artbasel.feature.vipcard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class VipCardInfoFragment_ViewBinding implements Unbinder {
  private VipCardInfoFragment target;

  @UiThread
  public VipCardInfoFragment_ViewBinding(VipCardInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has the wrong class, so the layout must hold all seven.
    target.fullNameTextView = Utils.findRequiredViewAsType(source, R.id.full_name_text_View, "field 'fullNameTextView'", TextView.class);
    target.descriptionWebView = Utils.findRequiredViewAsType(source, R.id.description_web_view, "field 'descriptionWebView'", WebView.class);
    target.showLogoImageView = Utils.findRequiredViewAsType(source, R.id.showLogoImageView, "field 'showLogoImageView'", ImageView.class);
    target.cardMaskImageView = Utils.findRequiredViewAsType(source, R.id.cardMaskImageView, "field 'cardMaskImageView'", ImageView.class);
    target.pickUpDateContainer = Utils.findRequiredViewAsType(source, R.id.pick_up_date_container, "field 'pickUpDateContainer'", LinearLayout.class);
    target.pickUpTitleTextView = Utils.findRequiredViewAsType(source, R.id.pick_up_title_text_view, "field 'pickUpTitleTextView'", TextView.class);
    target.pickUpDateTextView = Utils.findRequiredViewAsType(source, R.id.pick_up_date_text_view, "field 'pickUpDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only this back-reference is cleared; the fragment's view fields keep the views assigned
    // above.
    target = null;
  }
}
