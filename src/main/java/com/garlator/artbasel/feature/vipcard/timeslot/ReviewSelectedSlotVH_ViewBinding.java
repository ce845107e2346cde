/*
 * Assigns the selected-day, selected-time and time-error TextViews found in the source view to a
 * ReviewSelectedSlotVH, and unbind later forgets that holder.
 */
package com.garlator.artbasel.feature.vipcard.timeslot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class ReviewSelectedSlotVH_ViewBinding implements Unbinder {
  private ReviewSelectedSlotVH target;

  @UiThread
  public ReviewSelectedSlotVH_ViewBinding(ReviewSelectedSlotVH target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing any of these ids makes the constructor
    // throw before the holder gets any of its fields.
    target.mBookTimeSlotSelectedDay = Utils.findRequiredViewAsType(source, R.id.bookTimeSlotSelectedDay, "field 'mBookTimeSlotSelectedDay'", TextView.class);
    target.mBookTimeSlotSelectedTime = Utils.findRequiredViewAsType(source, R.id.bookTimeSlotSelectedTime, "field 'mBookTimeSlotSelectedTime'", TextView.class);
    target.bookTimeSlotSelectedTimeError = Utils.findRequiredViewAsType(source, R.id.bookTimeSlotSelectedTimeError, "field 'bookTimeSlotSelectedTimeError'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
