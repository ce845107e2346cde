/*
 * Wires three views of the device confirmation fragment from its root view into the fragment's
 * fields in one constructor pass; unbind leaves them assigned.
 */
package com.garlator.artbasel.feature.vipcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class VipDeviceConfirmationFragment_ViewBinding implements Unbinder {

    @UiThread
    public VipDeviceConfirmationFragment_ViewBinding(VipDeviceConfirmationFragment target, View source) {
        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all three views.
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'",
                TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // The confirm button must be the project's own LoadingButton widget, not a plain Button,
        // or the type check fails.
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'",
                LoadingButton.class);
    }

    public void unbind() {}
}
