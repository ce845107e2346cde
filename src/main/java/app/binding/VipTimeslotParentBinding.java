/*
 * Binds item_vip_timeslot_parent, a LinearLayout root holding fourteen required views: text views,
 * containers, a NestedScrollView, a RecyclerView and an image. inflate() inflates the layout
 * detached, adds the root to parent when attachToParent is true, and calls bind() on it. bind()
 * resolves the fourteen ids one by one in a fixed order, and the first absent id ends the search
 * and is reported by name in a NullPointerException. Only when all fourteen are present is the
 * root cast to LinearLayout and the binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipTimeslotParentBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot() typed as LinearLayout; none of the fourteen public
   * fields refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookTimeSlotAddGuest;

  @NonNull
  public final LinearLayout bookTimeSlotAddGuestParent;

  @NonNull
  public final TextView bookTimeSlotErrorDesc;

  @NonNull
  public final RelativeLayout bookTimeSlotErrorView;

  @NonNull
  public final LinearLayout earlierSlotsLayout;

  @NonNull
  public final NestedScrollView layRecyclerView;

  @NonNull
  public final LinearLayout laySlotsUnavailable;

  @NonNull
  public final TextView timeSlotDate;

  @NonNull
  public final RecyclerView timeSlotDatesRecycler;

  @NonNull
  public final TextView txtEarlierSlots;

  @NonNull
  public final TextView txtEarlierSlotsDate;

  @NonNull
  public final TextView txtNoTimeslotSelectedWarning;

  @NonNull
  public final TextView txtSlotCurrentlyUnavailable;

  @NonNull
  public final ImageView warningImage;

  private VipTimeslotParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookTimeSlotAddGuest, @NonNull LinearLayout bookTimeSlotAddGuestParent,
      @NonNull TextView bookTimeSlotErrorDesc, @NonNull RelativeLayout bookTimeSlotErrorView,
      @NonNull LinearLayout earlierSlotsLayout, @NonNull NestedScrollView layRecyclerView,
      @NonNull LinearLayout laySlotsUnavailable, @NonNull TextView timeSlotDate,
      @NonNull RecyclerView timeSlotDatesRecycler, @NonNull TextView txtEarlierSlots,
      @NonNull TextView txtEarlierSlotsDate, @NonNull TextView txtNoTimeslotSelectedWarning,
      @NonNull TextView txtSlotCurrentlyUnavailable, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.bookTimeSlotAddGuest = bookTimeSlotAddGuest;
    this.bookTimeSlotAddGuestParent = bookTimeSlotAddGuestParent;
    this.bookTimeSlotErrorDesc = bookTimeSlotErrorDesc;
    this.bookTimeSlotErrorView = bookTimeSlotErrorView;
    this.earlierSlotsLayout = earlierSlotsLayout;
    this.layRecyclerView = layRecyclerView;
    this.laySlotsUnavailable = laySlotsUnavailable;
    this.timeSlotDate = timeSlotDate;
    this.timeSlotDatesRecycler = timeSlotDatesRecycler;
    this.txtEarlierSlots = txtEarlierSlots;
    this.txtEarlierSlotsDate = txtEarlierSlotsDate;
    this.txtNoTimeslotSelectedWarning = txtNoTimeslotSelectedWarning;
    this.txtSlotCurrentlyUnavailable = txtSlotCurrentlyUnavailable;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTimeslotParentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups follow the order of the fields, so an absent view earlier in the list hides any
    // later absent ones from the error message.
    missingId: {
      id = R.id.bookTimeSlotAddGuest;
      // The generic result is cast to TextView at this assignment; a view of another class under
      // this id throws a ClassCastException rather than the missing-view error.
      TextView bookTimeSlotAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotAddGuest == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotAddGuestParent;
      // bookTimeSlotAddGuest and bookTimeSlotAddGuestParent are looked up separately from the
      // root, so each must be present somewhere below it, however they are nested.
      LinearLayout bookTimeSlotAddGuestParent = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotAddGuestParent == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotErrorDesc;
      TextView bookTimeSlotErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotErrorDesc == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotErrorView;
      RelativeLayout bookTimeSlotErrorView = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotErrorView == null) {
        break missingId;
      }

      id = R.id.earlierSlotsLayout;
      LinearLayout earlierSlotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (earlierSlotsLayout == null) {
        break missingId;
      }

      id = R.id.layRecyclerView;
      // Views nested at any depth below the root's children are still found, since
      // findChildViewById runs findViewById on each child.
      NestedScrollView layRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layRecyclerView == null) {
        break missingId;
      }

      id = R.id.laySlotsUnavailable;
      LinearLayout laySlotsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (laySlotsUnavailable == null) {
        break missingId;
      }

      id = R.id.timeSlotDate;
      TextView timeSlotDate = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotDate == null) {
        break missingId;
      }

      id = R.id.timeSlotDatesRecycler;
      // bind() sets no adapter or layout manager, and a RecyclerView without them lays out no
      // items, so the caller must supply both.
      RecyclerView timeSlotDatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotDatesRecycler == null) {
        break missingId;
      }

      id = R.id.txtEarlierSlots;
      TextView txtEarlierSlots = ViewBindings.findChildViewById(rootView, id);
      if (txtEarlierSlots == null) {
        break missingId;
      }

      id = R.id.txtEarlierSlotsDate;
      TextView txtEarlierSlotsDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEarlierSlotsDate == null) {
        break missingId;
      }

      id = R.id.txtNoTimeslotSelectedWarning;
      TextView txtNoTimeslotSelectedWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTimeslotSelectedWarning == null) {
        break missingId;
      }

      id = R.id.txtSlotCurrentlyUnavailable;
      TextView txtSlotCurrentlyUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtSlotCurrentlyUnavailable == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only here, after all fourteen lookups, so a root of
      // another class surfaces as a ClassCastException only when no child is absent.
      return new VipTimeslotParentBinding((LinearLayout) rootView, bookTimeSlotAddGuest,
          bookTimeSlotAddGuestParent, bookTimeSlotErrorDesc, bookTimeSlotErrorView,
          earlierSlotsLayout, layRecyclerView, laySlotsUnavailable, timeSlotDate,
          timeSlotDatesRecycler, txtEarlierSlots, txtEarlierSlotsDate, txtNoTimeslotSelectedWarning,
          txtSlotCurrentlyUnavailable, warningImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, if only
    // warningImage is absent, id is R.id.warningImage when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipTimeslotParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means bind() gets the layout's own root rather than parent; with
    // attachToParent true and parent null, addView throws before bind() is reached.
    View root = inflater.inflate(R.layout.item_vip_timeslot_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
