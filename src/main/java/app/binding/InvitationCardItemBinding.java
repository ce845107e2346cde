/*
 * Binds one invitation card row: a card shape, a top section with a logo, text and a date-time
 * label, buttons to change an RSVP or view a card, an edit icon, a divider and a time-slot area,
 * all inside a RelativeLayout root. inflate builds the row without attaching it through the
 * inflater and hands the root to bind. bind looks up eleven child ids one by one. It returns the
 * binding only when every one is found, and otherwise throws an exception naming the first absent
 * id. Each field is final and non-null once the binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.vipcard.VipInvitationCardView;
import com.mch.artbasel.R;

public final class InvitationCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookTimeSlotView;

  @NonNull
  public final TextView changeRsvpBtn;

  /**
   * Typed as plain View, so any view class carrying divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView editRsvpIv;

  @NonNull
  public final TextView globalDateTimeTv;

  @NonNull
  public final ImageView globalLogoImg;

  @NonNull
  public final TextView globalTv;

  @NonNull
  public final CardView rectView;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final TextView viewVipCardBtn;

  @NonNull
  public final VipInvitationCardView vipInvitationCardView;

  private InvitationCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookTimeSlotView, @NonNull TextView changeRsvpBtn,
      @NonNull View dividerView, @NonNull ImageView editRsvpIv, @NonNull TextView globalDateTimeTv,
      @NonNull ImageView globalLogoImg, @NonNull TextView globalTv, @NonNull CardView rectView,
      @NonNull RelativeLayout topView, @NonNull TextView viewVipCardBtn,
      @NonNull VipInvitationCardView vipInvitationCardView) {
    this.rootView = rootView;
    this.bookTimeSlotView = bookTimeSlotView;
    this.changeRsvpBtn = changeRsvpBtn;
    this.dividerView = dividerView;
    this.editRsvpIv = editRsvpIv;
    this.globalDateTimeTv = globalDateTimeTv;
    this.globalLogoImg = globalLogoImg;
    this.globalTv = globalTv;
    this.rectView = rectView;
    this.topView = topView;
    this.viewVipCardBtn = viewVipCardBtn;
    this.vipInvitationCardView = vipInvitationCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the row root itself; the parent, when given,
    // still shapes layout params, and adding the row is done manually only when requested.
    View root = inflater.inflate(R.layout.fragment_main_invitation_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The eleven lookups run in a fixed order from book_time_slot_view to vipInvitationCardView;
      // the first absent one in that order stops the search and is the one reported.
      id = R.id.book_time_slot_view;
      RelativeLayout bookTimeSlotView = ViewBindings.findChildViewById(rootView, id);
      if (bookTimeSlotView == null) {
        break missingId;
      }

      id = R.id.change_rsvp_btn;
      TextView changeRsvpBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeRsvpBtn == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Because the target type is View, this lookup fails only when the id is absent, never on
      // the view's class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.edit_rsvp_iv;
      ImageView editRsvpIv = ViewBindings.findChildViewById(rootView, id);
      if (editRsvpIv == null) {
        break missingId;
      }

      id = R.id.global_date_time_tv;
      TextView globalDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (globalDateTimeTv == null) {
        break missingId;
      }

      id = R.id.global_logo_img;
      ImageView globalLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (globalLogoImg == null) {
        break missingId;
      }

      id = R.id.global_tv;
      TextView globalTv = ViewBindings.findChildViewById(rootView, id);
      if (globalTv == null) {
        break missingId;
      }

      id = R.id.rect_view;
      // The view with rect_view must be a CardView; another class throws ClassCastException here
      // instead of the missing-id error.
      CardView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_vip_card_btn;
      TextView viewVipCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewVipCardBtn == null) {
        break missingId;
      }

      id = R.id.vipInvitationCardView;
      // The final lookup; passing it means all eleven required children exist.
      VipInvitationCardView vipInvitationCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipInvitationCardView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so an absent child
      // is reported before a wrong root type would be.
      return new InvitationCardItemBinding((RelativeLayout) rootView, bookTimeSlotView,
          changeRsvpBtn, dividerView, editRsvpIv, globalDateTimeTv, globalLogoImg, globalTv,
          rectView, topView, viewVipCardBtn, vipInvitationCardView);
    }
    // Reached only after a break, with id still set to the failed lookup; for example, a missing
    // topView gives a message ending in id/topView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
