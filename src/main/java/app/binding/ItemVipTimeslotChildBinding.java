/*
 * Binds one VIP time-slot row: a LinearLayout root with a time-range text and a fully-booked
 * label. inflate builds R.layout.item_vip_timeslot_child and hands it to bind. bind finds the
 * label first and the time range second, and throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ItemVipTimeslotChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullyBookedLabel;

  @NonNull
  public final TextView timeRange;

  private ItemVipTimeslotChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullyBookedLabel, @NonNull TextView timeRange) {
    this.rootView = rootView;
    this.fullyBookedLabel = fullyBookedLabel;
    this.timeRange = timeRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTimeslotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this row's own root with layout params from
    // parent; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vip_timeslot_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTimeslotChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup; if both views are absent, only
    // timeSlotFullyBookedLabel is reported because the search stops there.
    missingId: {
      id = R.id.timeSlotFullyBookedLabel;
      TextView fullyBookedLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullyBookedLabel == null) {
        break missingId;
      }

      id = R.id.timeSlotTimeRange;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after both children are found, so a root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new ItemVipTimeslotChildBinding((LinearLayout) rootView, fullyBookedLabel, timeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
