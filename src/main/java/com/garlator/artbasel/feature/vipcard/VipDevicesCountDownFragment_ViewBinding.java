/*
 * Fills the countdown fragment's message, countdown and textView2 fields from the root view in one
 * constructor pass; unbind clears nothing.
 */
package com.garlator.artbasel.feature.vipcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class VipDevicesCountDownFragment_ViewBinding implements Unbinder {

    @UiThread
    public VipDevicesCountDownFragment_ViewBinding(VipDevicesCountDownFragment target, View source) {
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'",
                TextView.class);
        // The countdown field gets the view with id count_down_text_view, and a missing or
        // non-TextView view there throws with the field name in the message.
        target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.count_down_text_view, "field \'countDownTextView\'",
                TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    }

    public void unbind() {}
}
