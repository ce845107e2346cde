/*
 * Binds the artworks list activity's coordinator layout from the root view into mActivityLayout;
 * unbind is empty, so the field stays set.
 */
package com.garlator.artbasel.newfeature.ui.catalog.artworks;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class ArtworksListActivity_ViewBinding implements Unbinder {

    @UiThread
    public ArtworksListActivity_ViewBinding(ArtworksListActivity target, View source) {
        // Throws, naming the field, when R.id.coordinator_layout is absent or is not a
        // CoordinatorLayout.
        target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mActivityLayout'",
                CoordinatorLayout.class);
    }

    public void unbind() {}
}
