/*
 * Stores the contact artwork screen's container view in mActivityLayout, found by id with no type
 * check; unbind does nothing.
 */
package com.garlator.artbasel.newfeature.ui.contactartwork;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ContactArtworkActivity_ViewBinding implements Unbinder {

    @UiThread
    public ContactArtworkActivity_ViewBinding(ContactArtworkActivity target, View source) {
        // Only presence is checked, so a missing R.id.container throws but any View type is
        // accepted.
        target.mActivityLayout = Utils.findRequiredView(source, R.id.container, "field 'mActivityLayout'");
    }

    public void unbind() {}
}
