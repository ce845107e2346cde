/*
 * Looks up the toolbar in the given root view and assigns it to the search activity's field when
 * constructed; unbind does nothing, so the field stays set.
 */
package com.garlator.artbasel.feature.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class SearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        // Throws if R.id.toolbar is missing or is not a Toolbar, and the quoted field name goes
        // into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    public void unbind() {}
}
