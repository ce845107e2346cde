/*
 * Binds a FloorMapActivity's main layout, its gallery search view and its search container from
 * the activity's view tree.
 */
package com.garlator.artbasel.feature.floormap;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class FloorMapActivity_ViewBinding implements Unbinder {
  @UiThread
  public FloorMapActivity_ViewBinding(FloorMapActivity target, View source) {
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_floormap, "field 'mainLayout'", ViewGroup.class);
    // Must be the androidx SearchView, since a platform SearchView under this id would fail the
    // type check and throw.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.map_search_galleries, "field 'searchView'", SearchView.class);
    // Bound as a plain View, so the container's concrete class is not checked.
    target.searchContainer = Utils.findRequiredView(source, R.id.map_search_container, "field 'searchContainer'");
  }

  @Override
  public void unbind() {
  }
}
