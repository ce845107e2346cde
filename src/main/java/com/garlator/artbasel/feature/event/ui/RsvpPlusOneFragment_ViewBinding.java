/*
 * Wires six views of an RsvpPlusOneFragment layout into the fragment's fields: the message, the
 * plus-one check, the guest entry layout, the guest name field and label, and the loading button.
 * It clears every one of them on unbind. The fragment can rely on these fields only between
 * construction of this binding and its unbind call.
 */
package com.garlator.artbasel.feature.event.ui;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class RsvpPlusOneFragment_ViewBinding implements Unbinder {
  private RsvpPlusOneFragment target;

  @UiThread
  public RsvpPlusOneFragment_ViewBinding(RsvpPlusOneFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the source view lacks one of these ids or holds another view
    // type there, ButterKnife throws and uses the description string to name the field, so the
    // layout must contain all six ids.
    target.mRsvpMessage = Utils.findRequiredViewAsType(source, R.id.textview_rsvp_message, "field 'mRsvpMessage'", TextView.class);
    target.mIncludePlusOneCheck = Utils.findRequiredViewAsType(source, R.id.textview_rsvp_include_plus_one, "field 'mIncludePlusOneCheck'", CheckedTextView.class);
    target.mEnterPlusOneLayout = Utils.findRequiredViewAsType(source, R.id.layout_enter_plus_one, "field 'mEnterPlusOneLayout'", LinearLayout.class);
    target.mGuestNameEdittext = Utils.findRequiredViewAsType(source, R.id.edittext_guest_name, "field 'mGuestNameEdittext'", EditText.class);
    target.mRsvpButton = Utils.findRequiredViewAsType(source, R.id.button_rsvp, "field 'mRsvpButton'", LoadingButton.class);
    target.mGuestNameTv = Utils.findRequiredViewAsType(source, R.id.guest_name_tv, "field 'mGuestNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RsvpPlusOneFragment target = this.target;
    // Nulling this.target before the fields makes the binding single-use; a repeat unbind throws
    // "Bindings already cleared." rather than clearing the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRsvpMessage = null;
    target.mIncludePlusOneCheck = null;
    target.mEnterPlusOneLayout = null;
    target.mGuestNameEdittext = null;
    target.mRsvpButton = null;
    target.mGuestNameTv = null;
  }
}
