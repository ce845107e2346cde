/*
 * Binds the map fragment's info sheet container, location button, loading indicator and search
 * views from the root view, and attaches a click handler to the location button. The button's view
 * is found once and reused both for the field cast and for the listener, so clicks reach the
 * fragment's location handler. unbind leaves everything in place, including the listener.
 */
package com.garlator.artbasel.newfeature.ui.map.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mch.artbasel.R;

public class BaseMapFragment_ViewBinding implements Unbinder {

    @UiThread
    public BaseMapFragment_ViewBinding(final BaseMapFragment target, View source) {
        target.infoSheetContainer = Utils.findRequiredViewAsType(source, R.id.map_info_sheet_container, "field 'infoSheetContainer'",
                FrameLayout.class);

        View view;
        // The description names both the field and the click method, so the error for a missing
        // view points at both users of this id.
        view = Utils.findRequiredView(source, R.id.map_location_btn, "field 'myLocationButton' and method 'onLocationButtonClicked$mobile_3_1_1_0_3_1_1_prodNormalRelease'");
        // castView checks that the view already found is a FloatingActionButton and throws with
        // the field name if it is not.
        target.myLocationButton = Utils.castView(view, R.id.map_location_btn, "field 'myLocationButton'",
                FloatingActionButton.class);
        // The listener is set on the found view itself and filters rapid repeat clicks before
        // calling the fragment, which is why target is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLocationButtonClicked$mobile_3_1_1_0_3_1_1_prodNormalRelease();
            }
        });

        // loadingIndicator and mapSearchLayout accept any View type; only mapSearchView must be a
        // SearchView.
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.mapSearchLayout = Utils.findRequiredView(source, R.id.map_search_layout, "field 'mapSearchLayout'");
        target.mapSearchView = Utils.findRequiredViewAsType(source, R.id.map_search_view, "field 'mapSearchView'",
                SearchView.class);
    }

    public void unbind() {}
}
