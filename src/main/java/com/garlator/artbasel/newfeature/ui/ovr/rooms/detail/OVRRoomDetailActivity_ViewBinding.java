/*
 * Binds the room detail activity's coordinator layout and swipe-to-refresh container from the root
 * view into its fields; unbind does nothing.
 */
package com.garlator.artbasel.newfeature.ui.ovr.rooms.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class OVRRoomDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public OVRRoomDetailActivity_ViewBinding(OVRRoomDetailActivity target, View source) {
        target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mActivityLayout'",
                CoordinatorLayout.class);
        // Throws, naming mSwipeToRefresh, if R.id.swipeToRefresh is missing or is not a
        // SwipeRefreshLayout, so the layout must provide it.
        target.mSwipeToRefresh =
                Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'mSwipeToRefresh'", SwipeRefreshLayout.class);
    }

    public void unbind() {}
}
