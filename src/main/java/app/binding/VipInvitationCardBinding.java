/*
 * Binds the VIP invitation card layout, a RelativeLayout root with fourteen required children.
 * Among them are image and text views, several layouts, one plain View, and an included
 * selected-slot layout that gets its own nested binding. inflate builds the root without attaching
 * it, attaches it on request and calls bind. bind resolves each child in a fixed order and names
 * the first absent view in a NullPointerException. Only after every lookup succeeds does it cast
 * the root and build the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mch.artbasel.R;

public final class VipInvitationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomStatusLayout;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final LinearLayout detailArrowButton;

  @NonNull
  public final TextView expiredInvitationText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View extraViewWhenNoSlots;

  @NonNull
  public final TextView firstChoiceVipText;

  @NonNull
  public final TextView invitationText;

  /**
   * Holds the nested binding that bind creates for the included slot view, not the included view
   * itself.
   */
  @NonNull
  public final VipSelectedSlotBinding vipSlotSelected;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout mainEventDataLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout topDateLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private VipInvitationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView backgroundImage, @NonNull LinearLayout bottomStatusLayout,
      @NonNull ConstraintLayout cardView, @NonNull TextView dateTimeText,
      @NonNull LinearLayout detailArrowButton, @NonNull TextView expiredInvitationText,
      @NonNull View extraViewWhenNoSlots, @NonNull TextView firstChoiceVipText,
      @NonNull TextView invitationText, @NonNull VipSelectedSlotBinding vipSlotSelected,
      @NonNull ImageView logoImage, @NonNull RelativeLayout mainEventDataLayout,
      @NonNull TextView statusText, @NonNull LinearLayout topDateLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomStatusLayout = bottomStatusLayout;
    this.cardView = cardView;
    this.dateTimeText = dateTimeText;
    this.detailArrowButton = detailArrowButton;
    this.expiredInvitationText = expiredInvitationText;
    this.extraViewWhenNoSlots = extraViewWhenNoSlots;
    this.firstChoiceVipText = firstChoiceVipText;
    this.invitationText = invitationText;
    this.vipSlotSelected = vipSlotSelected;
    this.logoImage = logoImage;
    this.mainEventDataLayout = mainEventDataLayout;
    this.statusText = statusText;
    this.topDateLayout = topDateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipInvitationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_vip_invitation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipInvitationCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both bg_img and top_date_lyt absent, the
      // error names bg_img.
      id = R.id.bg_img;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_status_lyt;
      LinearLayout bottomStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_time_tv;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.detailArrowButton;
      LinearLayout detailArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (detailArrowButton == null) {
        break missingId;
      }

      id = R.id.expired_invitation_tv;
      TextView expiredInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (expiredInvitationText == null) {
        break missingId;
      }

      id = R.id.extraViewOnlyWhenNoSlots;
      // Any view class is accepted for this id, so only a missing view can fail this step.
      View extraViewWhenNoSlots = ViewBindings.findChildViewById(rootView, id);
      if (extraViewWhenNoSlots == null) {
        break missingId;
      }

      id = R.id.first_choice_vip_tv;
      TextView firstChoiceVipText = ViewBindings.findChildViewById(rootView, id);
      if (firstChoiceVipText == null) {
        break missingId;
      }

      id = R.id.invitation_tv;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      // The include is first found as a plain View under its include id, so a missing include is
      // reported like any other child.
      id = R.id.itemVipSlotSelected;
      View vipSlotSelected = ViewBindings.findChildViewById(rootView, id);
      if (vipSlotSelected == null) {
        break missingId;
      }
      // The include's own children are resolved by VipSelectedSlotBinding.bind, not by this
      // method, so their ids are never stored in id.
      VipSelectedSlotBinding binding_vipSlotSelected = VipSelectedSlotBinding.bind(vipSlotSelected);

      // id moves on after the nested bind, so a later failure reports log_img or a view after it,
      // not the include.
      id = R.id.log_img;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.main_event_data_lyt;
      RelativeLayout mainEventDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainEventDataLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.top_date_lyt;
      LinearLayout topDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (topDateLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type is found only after all fourteen
      // lookups succeed.
      return new VipInvitationCardBinding((RelativeLayout) rootView, backgroundImage,
          bottomStatusLayout, cardView, dateTimeText, detailArrowButton, expiredInvitationText,
          extraViewWhenNoSlots, firstChoiceVipText, invitationText, binding_vipSlotSelected,
          logoImage, mainEventDataLayout, statusText, topDateLayout);
    }
    // For example, a missing status text gives a message ending in package:id/status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
