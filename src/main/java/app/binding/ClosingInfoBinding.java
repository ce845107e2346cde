/*
 * Binds four TextViews under a LinearLayout root to typed fields. Only bind is offered, so the
 * caller must inflate the layout first and pass its root. Ids are looked up in a fixed order:
 * city_tv, closing_date_time_tv, closing_label_tv, closing_value_label. The first missing one ends
 * the search with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ClosingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView closingDateTimeText;

  @NonNull
  public final TextView closingLabelText;

  @NonNull
  public final TextView closingValueLabel;

  private ClosingInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cityText,
      @NonNull TextView closingDateTimeText, @NonNull TextView closingLabelText,
      @NonNull TextView closingValueLabel) {
    this.rootView = rootView;
    this.cityText = cityText;
    this.closingDateTimeText = closingDateTimeText;
    this.closingLabelText = closingLabelText;
    this.closingValueLabel = closingValueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClosingInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.city_tv;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.closing_date_time_tv;
      TextView closingDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (closingDateTimeText == null) {
        break missingId;
      }

      id = R.id.closing_label_tv;
      TextView closingLabelText = ViewBindings.findChildViewById(rootView, id);
      if (closingLabelText == null) {
        break missingId;
      }

      id = R.id.closing_value_label;
      TextView closingValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (closingValueLabel == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root holding every id but not being a
      // LinearLayout fails with ClassCastException rather than a missing-id error.
      return new ClosingInfoBinding((LinearLayout) rootView, cityText, closingDateTimeText,
          closingLabelText, closingValueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
