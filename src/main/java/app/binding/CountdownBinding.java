/*
 * Holds typed references to a countdown layout with a LinearLayout root: public and VIP countdown
 * texts, opening dates and labels, their label layouts and a separator view. There is no inflate
 * method, so an instance comes only from bind on a view tree that already exists. bind looks up
 * nine children in order and throws on the first one absent, so a binding never holds a null
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView openingLabelTv;

  @NonNull
  public final LinearLayout publicOpeningLabelLayout;

  @NonNull
  public final View timeSeparatorView;

  @NonNull
  public final TextView vipCountDownTv;

  @NonNull
  public final TextView vipOpeningDateTv;

  @NonNull
  public final LinearLayout vipOpeningLabelLayout;

  @NonNull
  public final TextView vipOpeningLabelTv;

  /**
   * Private; bind checks every argument for null before this runs.
   */
  private CountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownTv,
      @NonNull TextView dateTimeTv, @NonNull TextView openingLabelTv,
      @NonNull LinearLayout publicOpeningLabelLayout, @NonNull View timeSeparatorView,
      @NonNull TextView vipCountDownTv, @NonNull TextView vipOpeningDateTv,
      @NonNull LinearLayout vipOpeningLabelLayout, @NonNull TextView vipOpeningLabelTv) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.dateTimeTv = dateTimeTv;
    this.openingLabelTv = openingLabelTv;
    this.publicOpeningLabelLayout = publicOpeningLabelLayout;
    this.timeSeparatorView = timeSeparatorView;
    this.vipCountDownTv = vipCountDownTv;
    this.vipOpeningDateTv = vipOpeningDateTv;
    this.vipOpeningLabelLayout = vipOpeningLabelLayout;
    this.vipOpeningLabelTv = vipOpeningLabelTv;
  }

  /**
   * Returns the root LinearLayout, not one of the child layouts stored in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If countdown_tv
    // and vip_count_down_tv are both absent, only countdown_tv is reported, because the first
    // break ends the search.
    missingId: {
      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.date_time_tv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.opening_label_tv;
      TextView openingLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelTv == null) {
        break missingId;
      }

      id = R.id.public_opening_label_layout;
      LinearLayout publicOpeningLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicOpeningLabelLayout == null) {
        break missingId;
      }

      // The resource id is time_seprator_view while the field is timeSeparatorView. Renaming the
      // id in the layout means changing this line, not the field.
      id = R.id.time_seprator_view;
      View timeSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparatorView == null) {
        break missingId;
      }

      id = R.id.vip_count_down_tv;
      TextView vipCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (vipCountDownTv == null) {
        break missingId;
      }

      id = R.id.vip_opening_date_tv;
      TextView vipOpeningDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vipOpeningDateTv == null) {
        break missingId;
      }

      id = R.id.vip_opening_label_layout;
      LinearLayout vipOpeningLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipOpeningLabelLayout == null) {
        break missingId;
      }

      id = R.id.vip_opening_label_tv;
      TextView vipOpeningLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (vipOpeningLabelTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A different root type throws
      // ClassCastException even when all nine children exist.
      return new CountdownBinding((LinearLayout) rootView, countdownTv, dateTimeTv, openingLabelTv,
          publicOpeningLabelLayout, timeSeparatorView, vipCountDownTv, vipOpeningDateTv,
          vipOpeningLabelLayout, vipOpeningLabelTv);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
