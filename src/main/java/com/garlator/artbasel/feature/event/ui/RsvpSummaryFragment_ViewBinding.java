/*
 * Binds the RSVP message text, the RSVP loading button and the required-RSVP label of an
 * RsvpSummaryFragment from its layout. Unbind releases all three so the fragment holds no views
 * after teardown.
 */
package com.garlator.artbasel.feature.event.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class RsvpSummaryFragment_ViewBinding implements Unbinder {
  private RsvpSummaryFragment target;

  @UiThread
  public RsvpSummaryFragment_ViewBinding(RsvpSummaryFragment target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing any of these ids makes construction
    // throw.
    target.mRsvpMessage = Utils.findRequiredViewAsType(source, R.id.textview_rsvp_message, "field 'mRsvpMessage'", TextView.class);
    target.mRsvpButton = Utils.findRequiredViewAsType(source, R.id.button_rsvp, "field 'mRsvpButton'", LoadingButton.class);
    target.mRsvpRequiredTv = Utils.findRequiredViewAsType(source, R.id.rsvp_required_tv, "field 'mRsvpRequiredTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RsvpSummaryFragment target = this.target;
    // A second unbind finds target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRsvpMessage = null;
    target.mRsvpButton = null;
    target.mRsvpRequiredTv = null;
  }
}
