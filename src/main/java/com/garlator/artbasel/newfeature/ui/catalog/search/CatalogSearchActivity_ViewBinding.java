/*
 * Looks up the catalog search activity's toolbar and fragment container in the root view and
 * stores them on the activity; unbind does nothing.
 */
package com.garlator.artbasel.newfeature.ui.catalog.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class CatalogSearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public CatalogSearchActivity_ViewBinding(CatalogSearchActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The container must be a FrameLayout, and a different type or a missing id throws with
        // 'mFragmentLayout' in the message.
        target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_container, "field \'mFragmentLayout\'",
                FrameLayout.class);
    }

    public void unbind() {}
}
