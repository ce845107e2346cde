/*
 * Holds typed references to item_timeslot_date_view, a LinearLayout root containing a calendar
 * layout, day, date and month text views and a selector indicator view. inflate creates the item
 * and passes it to bind, which looks each child up by id, takes rootLayout from the root itself,
 * and throws naming the first id absent.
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

public final class TimeslotDateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView monthText;

  /**
   * Same instance as the root view, exposed under a second name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View selectorIndicator;

  private TimeslotDateViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarLayout, @NonNull TextView dateText, @NonNull TextView dayText,
      @NonNull TextView monthText, @NonNull LinearLayout rootLayout,
      @NonNull View selectorIndicator) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.dateText = dateText;
    this.dayText = dayText;
    this.monthText = monthText;
    this.rootLayout = rootLayout;
    this.selectorIndicator = selectorIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still provides layout parameters, then added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_timeslot_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotDateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run calendar_lyt, dateTv, dayTv, monthTv, then view_selector_indicator; id keeps the
    // last one tried, so a break names the missing view.
    missingId: {
      id = R.id.calendar_lyt;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.monthTv;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // Cast between lookups: a non-LinearLayout root throws ClassCastException here, after the
      // calendar and three text lookups succeed but before the indicator is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.view_selector_indicator;
      View selectorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectorIndicator == null) {
        break missingId;
      }

      return new TimeslotDateViewBinding((LinearLayout) rootView, calendarLayout, dateText, dayText,
          monthText, rootLayout, selectorIndicator);
    }
    // Maps the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
