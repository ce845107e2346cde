/*
 * Adds the exhibition time-and-place view and an ExhibitionAddressView to the shared detail
 * binding, after the base constructor has bound the common views. unbind is inherited, so it
 * leaves these two fields set.
 */
package com.garlator.artbasel.feature.event.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.newfeature.utils.customview.address.ExhibitionAddressView;
import com.mch.artbasel.R;

public final class ExhibitionDetailsFragment_ViewBinding extends DetailsFragment_ViewBinding {
  private ExhibitionDetailsFragment target;

  @UiThread
  public ExhibitionDetailsFragment_ViewBinding(ExhibitionDetailsFragment target, View source) {
    super(target, source);
    this.target = target;

    // The id here is time_place, not the event_time_place id used by the event details binding.
    target.timePlaceView = Utils.findRequiredViewAsType(source, R.id.time_place, "field 'timePlaceView'", EventTimePlaceView.class);
    target.addressesView = Utils.findRequiredViewAsType(source, R.id.addresses, "field 'addressesView'", ExhibitionAddressView.class);
  }

}
