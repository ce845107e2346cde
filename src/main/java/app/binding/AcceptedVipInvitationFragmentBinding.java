/*
 * Gives typed access to the views of the fragment_accepted_vip_invitation layout, whose root is a
 * FrameLayout. inflate builds the layout and hands its root to bind. bind looks up fourteen child
 * views by id and passes them, with the root, to the private constructor. Callers then read the
 * public final fields and use getRoot to get the view to display. A layout lacking any of the ids
 * makes bind throw, so a returned binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.vipcard.VipInvitationCardView;
import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public final class AcceptedVipInvitationFragmentBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot. Its FrameLayout
   * type comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView changeRsvpButton;

  @NonNull
  public final RelativeLayout changeRsvpView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView editRsvpImage;

  @NonNull
  public final TextView headerText;

  /**
   * Bound to the view with id lockableNestedScrollViewHeader, so this field's name does not follow
   * its id the way most other fields do.
   */
  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final LinearLayout rectView;

  @NonNull
  public final RecyclerView selectedDateTimeList;

  @NonNull
  public final TextView selectedDateTimeText;

  @NonNull
  public final View timeSlotDivider;

  @NonNull
  public final RelativeLayout vipCardView;

  @NonNull
  public final AppCompatTextView vipCardButton;

  @NonNull
  public final VipInvitationCardView vipInvitationCard;

  /**
   * Private so that bind is the only way to build a binding, which means each argument has already
   * passed its null check.
   */
  private AcceptedVipInvitationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView changeRsvpButton, @NonNull RelativeLayout changeRsvpView,
      @NonNull TextView descriptionText, @NonNull View dividerView, @NonNull ImageView editRsvpImage,
      @NonNull TextView headerText, @NonNull LockableNestedScrollView scrollView,
      @NonNull LinearLayout rectView, @NonNull RecyclerView selectedDateTimeList,
      @NonNull TextView selectedDateTimeText, @NonNull View timeSlotDivider,
      @NonNull RelativeLayout vipCardView, @NonNull AppCompatTextView vipCardButton,
      @NonNull VipInvitationCardView vipInvitationCard) {
    this.rootView = rootView;
    this.changeRsvpButton = changeRsvpButton;
    this.changeRsvpView = changeRsvpView;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.editRsvpImage = editRsvpImage;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.rectView = rectView;
    this.selectedDateTimeList = selectedDateTimeList;
    this.selectedDateTimeText = selectedDateTimeText;
    this.timeSlotDivider = timeSlotDivider;
    this.vipCardView = vipCardView;
    this.vipCardButton = vipCardButton;
    this.vipInvitationCard = vipInvitationCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedVipInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the inflater returns the layout's own root rather than the parent. bind
    // therefore always receives that root.
    View root = inflater.inflate(R.layout.fragment_accepted_vip_invitation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptedVipInvitationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's id. The order of steps decides which id is reported when several
    // are missing: with both change_rsvp_btn and header_tv absent, only change_rsvp_btn is named.
    missingId: {
      id = R.id.change_rsvp_btn;
      AppCompatTextView changeRsvpButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRsvpButton == null) {
        break missingId;
      }

      id = R.id.change_rsvp_view;
      RelativeLayout changeRsvpView = ViewBindings.findChildViewById(rootView, id);
      if (changeRsvpView == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.edit_rsvp_iv;
      ImageView editRsvpImage = ViewBindings.findChildViewById(rootView, id);
      if (editRsvpImage == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lockableNestedScrollViewHeader;
      LockableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rect_view;
      LinearLayout rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.recyclerview_selected_date_time;
      RecyclerView selectedDateTimeList = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTimeList == null) {
        break missingId;
      }

      id = R.id.selected_date_time_tv;
      TextView selectedDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTimeText == null) {
        break missingId;
      }

      id = R.id.timeSlotDivider;
      View timeSlotDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotDivider == null) {
        break missingId;
      }

      id = R.id.view_vip_card;
      RelativeLayout vipCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      id = R.id.view_vip_card_btn;
      AppCompatTextView vipCardButton = ViewBindings.findChildViewById(rootView, id);
      if (vipCardButton == null) {
        break missingId;
      }

      id = R.id.vipInvitationCardView;
      VipInvitationCardView vipInvitationCard = ViewBindings.findChildViewById(rootView, id);
      if (vipInvitationCard == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new AcceptedVipInvitationFragmentBinding((FrameLayout) rootView, changeRsvpButton,
          changeRsvpView, descriptionText, dividerView, editRsvpImage, headerText, scrollView,
          rectView, selectedDateTimeList, selectedDateTimeText, timeSlotDivider, vipCardView,
          vipCardButton, vipInvitationCard);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form returned by
    // getResourceName, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with that name appended, so a layout lacking a required id fails at bind time instead
    // of later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
