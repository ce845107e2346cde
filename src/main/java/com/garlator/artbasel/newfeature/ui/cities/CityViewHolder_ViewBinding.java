/*
 * Binds a CityViewHolder's title view: the constructor finds the id under the item view and stores
 * it as a TextView in the holder.
 */
package com.garlator.artbasel.newfeature.ui.cities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class CityViewHolder_ViewBinding implements Unbinder {
  private CityViewHolder target;

  @UiThread
  public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
    this.target = target;

    target.mTitleButton = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'mTitleButton'", TextView.class);
  }

  /**
   * Empty, so the holder keeps its title reference.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
