/*
 * Binds a calendar-filter layout that is inflated directly into a caller's ViewGroup, so that
 * parent becomes the binding's root. The layout is inflated into the parent first, then `bind`
 * looks up the calendar, the clear-date text and the label by id. It throws a NullPointerException
 * naming the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class EventFilterCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCalendarView calendar;

  @NonNull
  public final TextView clearDate;

  @NonNull
  public final TextView label;

  private EventFilterCalendarBinding(@NonNull View rootView, @NonNull MaterialCalendarView calendar,
      @NonNull TextView clearDate, @NonNull TextView label) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.clearDate = clearDate;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFilterCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout's children can only be added to an existing parent; a
    // null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated children to `parent`, so they
    // become the parent's descendants.
    inflater.inflate(R.layout.view_event_filter_calendar, parent);
    // Binds against the parent, so `getRoot()` returns the caller's own ViewGroup rather than a
    // new view.
    return bind(parent);
  }

  @NonNull
  public static EventFilterCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Any `break` skips the constructor and reports the id held in `id`.
    missingId: {
      id = R.id.calendar;
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clear_date;
      TextView clearDate = ViewBindings.findChildViewById(rootView, id);
      if (clearDate == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new EventFilterCalendarBinding(rootView, calendar, clearDate, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
