/*
 * Binds six views of the multiple-devices fragment in the constructor and keeps the fragment so
 * that unbind can clear them. The constructor must run first. unbind then nulls the stored
 * fragment and all six fields. A second unbind call finds the reference null and returns without
 * effect.
 */
package com.garlator.artbasel.feature.vipcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class VipMultipleDevicesFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null means the fragment is already
     * unbound.
     */
    private VipMultipleDevicesFragment target;

    @UiThread
    public VipMultipleDevicesFragment_ViewBinding(VipMultipleDevicesFragment target, View source) {
        this.target = target;
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view,
                "field 'descriptionTextView'", TextView.class);
        target.noteTextView = Utils.findRequiredViewAsType(source, R.id.note_text_view, "field 'noteTextView'",
                TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // The two device views are taken as plain View with no type check, so any view type in the
        // layout works for them.
        target.firstDeviceView = Utils.findRequiredView(source, R.id.device_one_view, "field 'firstDeviceView'");
        target.secondDeviceView = Utils.findRequiredView(source, R.id.device_two_view, "field 'secondDeviceView'");
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'",
                LoadingButton.class);
    }

    public void unbind() {
        // Copies the field to a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        VipMultipleDevicesFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.descriptionTextView = null;
        target.noteTextView = null;
        target.textView2 = null;
        target.firstDeviceView = null;
        target.secondDeviceView = null;
        target.continueButton = null;
    }
}
