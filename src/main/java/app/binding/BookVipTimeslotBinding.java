/*
 * Gives typed references to the views of the fragment_book_vip_timeslot layout, held in final
 * fields beside the layout's root FrameLayout. inflate builds the view tree from that layout and
 * hands the root to bind. bind finds each child by id in a fixed order and passes them all to the
 * private constructor. An absent id stops binding at the first gap and surfaces as a
 * NullPointerException naming that id, so a caller either receives an object with every field
 * filled or no object at all. After construction the object performs no further lookups and holds
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.vipcard.VipInvitationCardView;
import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so each
 * keeps pointing at the same view for the object's lifetime.
 */
public final class BookVipTimeslotBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind fills it by
   * casting the passed view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id acceptInvitation, not from an id matching the field name, so a rename on either
   * side must be matched on the other.
   */
  @NonNull
  public final LoadingButton acceptButton;

  @NonNull
  public final TextView acceptTncMessageLabel;

  /**
   * Bound from id availableSlotsTick, which differs from the field name.
   */
  @NonNull
  public final SwitchCompat availableSlotsSwitch;

  @NonNull
  public final TextView availableToggleLabel;

  @NonNull
  public final LinearLayout bookSlotLayout;

  @NonNull
  public final LinearLayout bookSlotTopLayout;

  @NonNull
  public final TextView bookTimeSlotDesc;

  @NonNull
  public final TextView bookTimeSlotErrorDesc;

  @NonNull
  public final RelativeLayout bookTimeSlotErrorView;

  @NonNull
  public final TextView bookTimeSlotSelectedSlotsDesc;

  @NonNull
  public final RecyclerView bookTimeSlotSelectedSlotsRecycler;

  @NonNull
  public final TextView bookTimeSlotTitle;

  /**
   * Bound from id declineInvitation.
   */
  @NonNull
  public final LoadingButton declineButton;

  @NonNull
  public final LinearLayout declineLayout;

  @NonNull
  public final TextView declinedStatusDesc;

  @NonNull
  public final TextView declinedStatusNoTimeSlotsDesc;

  @NonNull
  public final TextView declinedTncMessageLabel;

  @NonNull
  public final FrameLayout emptyFrameView;

  /**
   * Bound from id imgVipCardIcon.
   */
  @NonNull
  public final ImageView vipCardIcon;

  @NonNull
  public final NestedScrollView lockableNestedScrollView;

  @NonNull
  public final RelativeLayout moveCalendarLeftButton;

  @NonNull
  public final RelativeLayout moveCalendarRightButton;

  @NonNull
  public final RelativeLayout myBenefitsView;

  @NonNull
  public final LinearLayout noSlotAvailableLayout;

  @NonNull
  public final RecyclerView selectDateRecycler;

  @NonNull
  public final TextView selectingDateTimeBookingText;

  /**
   * Bound from id submitRSVP.
   */
  @NonNull
  public final LoadingButton submitRsvpButton;

  @NonNull
  public final TextView submitRsvpDescForNoSlot;

  @NonNull
  public final TextView submitRsvpForNoSlot;

  /**
   * Held as a LinearLayout and found under id timeSlotRecycler, so only LinearLayout methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout timeSlotRecycler;

  /**
   * Bound from id txtBenefits; orText below comes from txtOR.
   */
  @NonNull
  public final TextView benefitsText;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextView unableToAttendDesc;

  /**
   * Bound from id unableToAttendTitleTv.
   */
  @NonNull
  public final TextView unableToAttendTitleText;

  @NonNull
  public final VipInvitationCardView vipInvitationCardView;

  @NonNull
  public final ImageView warningImage;

  /**
   * Takes the root followed by all 36 views in the same order bind looks them up, and stores each
   * one unchanged. It checks nothing itself and relies on bind having already rejected nulls. The
   * parameters are positional and many share the TextView type, so swapping two arguments still
   * compiles but binds the wrong views.
   */
  private BookVipTimeslotBinding(@NonNull FrameLayout rootView, @NonNull LoadingButton acceptButton,
      @NonNull TextView acceptTncMessageLabel, @NonNull SwitchCompat availableSlotsSwitch,
      @NonNull TextView availableToggleLabel, @NonNull LinearLayout bookSlotLayout,
      @NonNull LinearLayout bookSlotTopLayout, @NonNull TextView bookTimeSlotDesc,
      @NonNull TextView bookTimeSlotErrorDesc, @NonNull RelativeLayout bookTimeSlotErrorView,
      @NonNull TextView bookTimeSlotSelectedSlotsDesc,
      @NonNull RecyclerView bookTimeSlotSelectedSlotsRecycler, @NonNull TextView bookTimeSlotTitle,
      @NonNull LoadingButton declineButton, @NonNull LinearLayout declineLayout,
      @NonNull TextView declinedStatusDesc, @NonNull TextView declinedStatusNoTimeSlotsDesc,
      @NonNull TextView declinedTncMessageLabel, @NonNull FrameLayout emptyFrameView,
      @NonNull ImageView vipCardIcon, @NonNull NestedScrollView lockableNestedScrollView,
      @NonNull RelativeLayout moveCalendarLeftButton,
      @NonNull RelativeLayout moveCalendarRightButton, @NonNull RelativeLayout myBenefitsView,
      @NonNull LinearLayout noSlotAvailableLayout, @NonNull RecyclerView selectDateRecycler,
      @NonNull TextView selectingDateTimeBookingText, @NonNull LoadingButton submitRsvpButton,
      @NonNull TextView submitRsvpDescForNoSlot, @NonNull TextView submitRsvpForNoSlot,
      @NonNull LinearLayout timeSlotRecycler, @NonNull TextView benefitsText, @NonNull TextView orText,
      @NonNull TextView unableToAttendDesc, @NonNull TextView unableToAttendTitleText,
      @NonNull VipInvitationCardView vipInvitationCardView, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptTncMessageLabel = acceptTncMessageLabel;
    this.availableSlotsSwitch = availableSlotsSwitch;
    this.availableToggleLabel = availableToggleLabel;
    this.bookSlotLayout = bookSlotLayout;
    this.bookSlotTopLayout = bookSlotTopLayout;
    this.bookTimeSlotDesc = bookTimeSlotDesc;
    this.bookTimeSlotErrorDesc = bookTimeSlotErrorDesc;
    this.bookTimeSlotErrorView = bookTimeSlotErrorView;
    this.bookTimeSlotSelectedSlotsDesc = bookTimeSlotSelectedSlotsDesc;
    this.bookTimeSlotSelectedSlotsRecycler = bookTimeSlotSelectedSlotsRecycler;
    this.bookTimeSlotTitle = bookTimeSlotTitle;
    this.declineButton = declineButton;
    this.declineLayout = declineLayout;
    this.declinedStatusDesc = declinedStatusDesc;
    this.declinedStatusNoTimeSlotsDesc = declinedStatusNoTimeSlotsDesc;
    this.declinedTncMessageLabel = declinedTncMessageLabel;
    this.emptyFrameView = emptyFrameView;
    this.vipCardIcon = vipCardIcon;
    this.lockableNestedScrollView = lockableNestedScrollView;
    this.moveCalendarLeftButton = moveCalendarLeftButton;
    this.moveCalendarRightButton = moveCalendarRightButton;
    this.myBenefitsView = myBenefitsView;
    this.noSlotAvailableLayout = noSlotAvailableLayout;
    this.selectDateRecycler = selectDateRecycler;
    this.selectingDateTimeBookingText = selectingDateTimeBookingText;
    this.submitRsvpButton = submitRsvpButton;
    this.submitRsvpDescForNoSlot = submitRsvpDescForNoSlot;
    this.submitRsvpForNoSlot = submitRsvpForNoSlot;
    this.timeSlotRecycler = timeSlotRecycler;
    this.benefitsText = benefitsText;
    this.orText = orText;
    this.unableToAttendDesc = unableToAttendDesc;
    this.unableToAttendTitleText = unableToAttendTitleText;
    this.vipInvitationCardView = vipInvitationCardView;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static BookVipTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater uses parent, if one is given, only to build layout params for the
    // root and does not attach it. Attaching is done explicitly below, so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_book_vip_timeslot, parent, false);
    if (attachToParent) {
      // root is appended as the last child of parent before bind runs, so if bind later throws,
      // the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, whether it was just inflated or already exists.
   * The root must be a FrameLayout, or the cast in the constructor call throws ClassCastException
   * after all lookups have succeeded.
   */
  @NonNull
  public static BookVipTimeslotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the throw below,
    // with id still holding the failing lookup's id. Because lookups run in this fixed order, only
    // the earlier of two absent views is reported. For example, if both declineInvitation and
    // warningImage are missing, the message names declineInvitation.
    missingId: {
      id = R.id.acceptInvitation;
      // findChildViewById searches the root's descendants for the id and gives null when none
      // matches. The result is assigned to the declared type, so a view of another class under
      // this id fails with ClassCastException rather than with the missing-view error.
      LoadingButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptTncMessageLabel;
      TextView acceptTncMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptTncMessageLabel == null) {
        break missingId;
      }

      id = R.id.availableSlotsTick;
      SwitchCompat availableSlotsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (availableSlotsSwitch == null) {
        break missingId;
      }

      id = R.id.availableToggleLabel;
      TextView availableToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableToggleLabel == null) {
        break missingId;
      }

      id = R.id.book_slot_lv;
      LinearLayout bookSlotLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSlotLayout == null) {
        break missingId;
      }

      id = R.id.book_slot_lv_top;
      LinearLayout bookSlotTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSlotTopLayout == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotDesc;
      TextView bookTimeSlotDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotDesc == null) {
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

      id = R.id.bookTimeSlotSelectedSlotsDesc;
      TextView bookTimeSlotSelectedSlotsDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotSelectedSlotsDesc == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotSelectedSlotsRecycler;
      RecyclerView bookTimeSlotSelectedSlotsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotSelectedSlotsRecycler == null) {
        break missingId;
      }

      id = R.id.bookTimeSlotTitle;
      TextView bookTimeSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotTitle == null) {
        break missingId;
      }

      id = R.id.declineInvitation;
      LoadingButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.decline_lv;
      LinearLayout declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.declinedStatusDesc;
      TextView declinedStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (declinedStatusDesc == null) {
        break missingId;
      }

      id = R.id.declinedStatusNoTimeSlotsDesc;
      TextView declinedStatusNoTimeSlotsDesc = ViewBindings.findChildViewById(rootView, id);
      if (declinedStatusNoTimeSlotsDesc == null) {
        break missingId;
      }

      id = R.id.declinedTncMessageLabel;
      TextView declinedTncMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (declinedTncMessageLabel == null) {
        break missingId;
      }

      id = R.id.empty_frame_view;
      FrameLayout emptyFrameView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrameView == null) {
        break missingId;
      }

      id = R.id.imgVipCardIcon;
      ImageView vipCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipCardIcon == null) {
        break missingId;
      }

      id = R.id.lockableNestedScrollView;
      // The view under this id must be a NestedScrollView or a subclass of it, for the assignment
      // to succeed.
      NestedScrollView lockableNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lockableNestedScrollView == null) {
        break missingId;
      }

      id = R.id.move_calendar_left_btn;
      RelativeLayout moveCalendarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCalendarLeftButton == null) {
        break missingId;
      }

      id = R.id.move_calendar_right_btn;
      RelativeLayout moveCalendarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCalendarRightButton == null) {
        break missingId;
      }

      id = R.id.myBenefitsView;
      RelativeLayout myBenefitsView = ViewBindings.findChildViewById(rootView, id);
      if (myBenefitsView == null) {
        break missingId;
      }

      id = R.id.no_slot_available_lv;
      LinearLayout noSlotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSlotAvailableLayout == null) {
        break missingId;
      }

      id = R.id.selectDateRV;
      RecyclerView selectDateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectDateRecycler == null) {
        break missingId;
      }

      id = R.id.selecting_date_time_booking_tv;
      TextView selectingDateTimeBookingText = ViewBindings.findChildViewById(rootView, id);
      if (selectingDateTimeBookingText == null) {
        break missingId;
      }

      id = R.id.submitRSVP;
      LoadingButton submitRsvpButton = ViewBindings.findChildViewById(rootView, id);
      if (submitRsvpButton == null) {
        break missingId;
      }

      id = R.id.submitRSVPDescForNoSlot;
      TextView submitRsvpDescForNoSlot = ViewBindings.findChildViewById(rootView, id);
      if (submitRsvpDescForNoSlot == null) {
        break missingId;
      }

      id = R.id.submitRSVPForNoSlot;
      TextView submitRsvpForNoSlot = ViewBindings.findChildViewById(rootView, id);
      if (submitRsvpForNoSlot == null) {
        break missingId;
      }

      id = R.id.timeSlotRecycler;
      LinearLayout timeSlotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotRecycler == null) {
        break missingId;
      }

      id = R.id.txtBenefits;
      TextView benefitsText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText == null) {
        break missingId;
      }

      id = R.id.txtOR;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.unableToAttendDesc;
      TextView unableToAttendDesc = ViewBindings.findChildViewById(rootView, id);
      if (unableToAttendDesc == null) {
        break missingId;
      }

      id = R.id.unableToAttendTitleTv;
      TextView unableToAttendTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unableToAttendTitleText == null) {
        break missingId;
      }

      id = R.id.vipInvitationCardView;
      // Requires the view under this id to be a VipInvitationCardView. A plain view with the same
      // id would fail at the assignment.
      VipInvitationCardView vipInvitationCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipInvitationCardView == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The FrameLayout cast is the only check
      // made on the root itself, and the missingId handler does not cover it.
      return new BookVipTimeslotBinding((FrameLayout) rootView, acceptButton, acceptTncMessageLabel,
          availableSlotsSwitch, availableToggleLabel, bookSlotLayout, bookSlotTopLayout,
          bookTimeSlotDesc, bookTimeSlotErrorDesc, bookTimeSlotErrorView,
          bookTimeSlotSelectedSlotsDesc, bookTimeSlotSelectedSlotsRecycler, bookTimeSlotTitle,
          declineButton, declineLayout, declinedStatusDesc, declinedStatusNoTimeSlotsDesc,
          declinedTncMessageLabel, emptyFrameView, vipCardIcon, lockableNestedScrollView,
          moveCalendarLeftButton, moveCalendarRightButton, myBenefitsView, noSlotAvailableLayout,
          selectDateRecycler, selectingDateTimeBookingText, submitRsvpButton,
          submitRsvpDescForNoSlot, submitRsvpForNoSlot, timeSlotRecycler, benefitsText, orText,
          unableToAttendDesc, unableToAttendTitleText, vipInvitationCardView, warningImage);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, so callers never see
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
