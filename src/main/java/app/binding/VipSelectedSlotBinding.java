/*
 * Binds one selected VIP time-slot item from item_vip_selected_slot. It exposes the day and time
 * texts, an error text with its icon and row, a calendar icon, a slot count text and two spacer
 * views. inflate builds the tree detached, attaches it only on request, and passes the root to
 * bind. bind resolves nine child ids in order, casts the root, and throws with the first id that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipSelectedSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like extraBottomMargin, so any view class under these ids satisfies bind.
   */
  @NonNull
  public final View blankSpaceView;

  @NonNull
  public final TextView bookTimeSlotSelectedDay;

  @NonNull
  public final TextView bookTimeSlotSelectedTime;

  @NonNull
  public final TextView bookTimeSlotSelectedTimeError;

  /**
   * Field and id names differ: calendarIcon and errorIcon come from imgBookTimeSlotsCalendarIcon
   * and imgBookTimeSlotsErrorIcon, and errorLayout from layoutTimeSlotsError.
   */
  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Always the same instance that getRoot returns, so changes made through one show through the
   * other.
   */
  @NonNull
  public final LinearLayout timeSlotsLayout;

  /**
   * Looked up under slotCountTv; extraBottomMargin comes from timeSlotsExtraBottomMargin.
   */
  @NonNull
  public final TextView slotCountText;

  @NonNull
  public final View extraBottomMargin;

  /**
   * Assigns the views as given; bind has already rejected every null lookup.
   */
  private VipSelectedSlotBinding(@NonNull LinearLayout rootView, @NonNull View blankSpaceView,
      @NonNull TextView bookTimeSlotSelectedDay, @NonNull TextView bookTimeSlotSelectedTime,
      @NonNull TextView bookTimeSlotSelectedTimeError, @NonNull ImageView calendarIcon,
      @NonNull ImageView errorIcon, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout timeSlotsLayout, @NonNull TextView slotCountText,
      @NonNull View extraBottomMargin) {
    this.rootView = rootView;
    this.blankSpaceView = blankSpaceView;
    this.bookTimeSlotSelectedDay = bookTimeSlotSelectedDay;
    this.bookTimeSlotSelectedTime = bookTimeSlotSelectedTime;
    this.bookTimeSlotSelectedTimeError = bookTimeSlotSelectedTimeError;
    this.calendarIcon = calendarIcon;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.timeSlotsLayout = timeSlotsLayout;
    this.slotCountText = slotCountText;
    this.extraBottomMargin = extraBottomMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSelectedSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. A true attachToParent calls addView on the
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_vip_selected_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSelectedSlotBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw below can name it after a break.
    int id;
    missingId: {
      // Nine lookups follow, each breaking to the throw on null; for example, a layout missing
      // both bookTimeSlotSelectedDay and slotCountTv reports the day id first.
      id = R.id.blankSpaceView;
      View blankSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (blankSpaceView == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotSelectedDay;
      TextView bookTimeSlotSelectedDay = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotSelectedDay == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotSelectedTime;
      TextView bookTimeSlotSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotSelectedTime == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotSelectedTimeError;
      TextView bookTimeSlotSelectedTimeError = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotSelectedTimeError == null) {
        break missingId;
      }

      id = R.id.imgBookTimeSlotsCalendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.imgBookTimeSlotsErrorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.layoutTimeSlotsError;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // the root view itself is also exposed as the time slots layout
      LinearLayout timeSlotsLayout = (LinearLayout) rootView;

      // The root cast just above runs before this lookup. So a root that is not a LinearLayout
      // throws ClassCastException even when slotCountTv is also missing, provided the earlier
      // seven lookups succeeded.
      id = R.id.slotCountTv;
      TextView slotCountText = ViewBindings.findChildViewById(rootView, id);
      if (slotCountText == null) {
        break missingId;
      }

      id = R.id.timeSlotsExtraBottomMargin;
      View extraBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (extraBottomMargin == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as timeSlotsLayout.
      return new VipSelectedSlotBinding((LinearLayout) rootView, blankSpaceView,
          bookTimeSlotSelectedDay, bookTimeSlotSelectedTime, bookTimeSlotSelectedTimeError,
          calendarIcon, errorIcon, errorLayout, timeSlotsLayout, slotCountText,
          extraBottomMargin);
    }
    // Reached only through a break; id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
