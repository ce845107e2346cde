/*
 * Fills the time-range and fully-booked label fields of a BookVIPTimeSlotChildVH row from its
 * view, and keeps the holder only so that unbind can release it.
 */
package com.garlator.artbasel.feature.vipcard.timeslot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class BookVIPTimeSlotChildVH_ViewBinding implements Unbinder {
  private BookVIPTimeSlotChildVH target;

  @UiThread
  public BookVIPTimeSlotChildVH_ViewBinding(BookVIPTimeSlotChildVH target, View source) {
    this.target = target;

    // Both ids must exist in the row layout as TextViews, or construction fails before the holder
    // is usable.
    target.mTimeSlotTimeRange = Utils.findRequiredViewAsType(source, R.id.timeSlotTimeRange, "field 'mTimeSlotTimeRange'", TextView.class);
    target.timeSlotFullyBookedLabel = Utils.findRequiredViewAsType(source, R.id.timeSlotFullyBookedLabel, "field 'timeSlotFullyBookedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
