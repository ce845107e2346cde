/*
 * Extends the shared detail binding with the event-only views: time and place, addresses, tags,
 * add-to-calendar, recommended-by, the RSVP container and the image. The base constructor runs
 * first, so the shared fields are set before these lookups, and each lookup here is required.
 * unbind is inherited, so it clears only the fields the base binding set.
 */
package com.garlator.artbasel.feature.event.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.garlator.artbasel.feature.event.details.recommendation.EventRecommendedByView;
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.newfeature.utils.customview.address.EventAddressView;
import com.mch.artbasel.R;

public final class EventDetailsFragment_ViewBinding extends DetailsFragment_ViewBinding {
  /**
   * Kept apart from the base class's private target, which this class cannot reach, and typed as
   * EventDetailsFragment for the added fields.
   */
  private EventDetailsFragment target;

  @UiThread
  public EventDetailsFragment_ViewBinding(EventDetailsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTimePlaceView = Utils.findRequiredViewAsType(source, R.id.event_time_place, "field 'mTimePlaceView'", EventTimePlaceView.class);
    target.mAddressesView = Utils.findRequiredViewAsType(source, R.id.addresses, "field 'mAddressesView'", EventAddressView.class);
    // The base binding looks up eventLabels as optional, but tags is required here, and it also
    // expects an EventFlowLabelsView.
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagsView'", EventFlowLabelsView.class);
    target.mAddToCalendar = Utils.findRequiredViewAsType(source, R.id.add_to_calendar, "field 'mAddToCalendar'", TextView.class);
    target.recommendedBy = Utils.findRequiredViewAsType(source, R.id.recommendedBy, "field 'recommendedBy'", EventRecommendedByView.class);
    target.mRsvpContainer = Utils.findRequiredViewAsType(source, R.id.rsvp_container, "field 'mRsvpContainer'", ViewGroup.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
  }

}
