/*
 * Assigns the required title TextView, id textview_title_quick_menu, to MapQuickMenuFragment's
 * mTitle field, and unbind clears only the held fragment reference.
 */
package com.garlator.artbasel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class MapQuickMenuFragment_ViewBinding implements Unbinder {
  private MapQuickMenuFragment target;

  @UiThread
  public MapQuickMenuFragment_ViewBinding(MapQuickMenuFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title_quick_menu, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
