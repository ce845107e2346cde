/*
 * Lets a caller collapse the toolbar and hand it a CollapsingToolbarDelegate.ToolbarState.
 */
package com.garlator.artbasel.feature.collapsingfeaturedcontent;

public interface CollapsingToolbarCallbacks {

    void onCollapse();

    void setStateListener(CollapsingToolbarDelegate.ToolbarState toolbarState);
}
