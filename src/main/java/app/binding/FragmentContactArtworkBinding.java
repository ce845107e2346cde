/*
 * Holds typed references to every view of the contact-artwork form so callers can reach them
 * without repeated lookups. inflate builds the layout and hands the root to bind, which finds each
 * required child by id and wraps the two included layouts in their own bindings. Only then does
 * bind call the private constructor; if any lookup fails, it throws naming the missing id instead
 * of returning a partly filled object. All fields are final and assigned once, so an instance
 * reflects exactly one inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

/**
 * Implements ViewBinding, whose getRoot returns the FrameLayout the form was bound from.
 */
public final class FragmentContactArtworkBinding implements ViewBinding {
  /**
   * The same FrameLayout is also exposed as rootFrame; this private copy backs getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView additionalInfoLabelTv;

  @NonNull
  public final LinearLayout additionalInfoLl;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final TextView artistNameTv;

  @NonNull
  public final ImageView artworkImageView;

  @NonNull
  public final TextView artworkTitleTv;

  @NonNull
  public final TextView concernTermsTv;

  @NonNull
  public final TextInputEditText contactBoxEt;

  /**
   * Looked up with R.id.content, not an id named after the field, so renaming that layout id means
   * changing bind as well.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView detailsLabelTv;

  @NonNull
  public final TextView emailLabelTv;

  @NonNull
  public final TextView emailTv;

  /**
   * A nested binding built by FloatingButtonBinding.bind on the view found at R.id.floatingLayout,
   * so the include's own children are reached through this object.
   */
  @NonNull
  public final FloatingButtonBinding floatingLayout;

  /**
   * Likewise built by JoinGalleryBinding.bind on the included view at R.id.galleryConnect.
   */
  @NonNull
  public final JoinGalleryBinding galleryConnect;

  @NonNull
  public final TextView includeTaxLabelTv;

  /**
   * Found by R.id.infocheckBox, whose lower-case c differs from the field name; the same holds for
   * invitationCheckBox and R.id.invitationcheckBox.
   */
  @NonNull
  public final AppCompatCheckBox infoCheckBox;

  @NonNull
  public final TextView inquiringTitleLabelTv;

  @NonNull
  public final AppCompatCheckBox invitationCheckBox;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView limitParaLabelTv;

  /**
   * Not looked up by id: bind casts the root itself, so this refers to the same view as rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView nameLabelTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout personalMsgLayout;

  @NonNull
  public final View phoneDisableView;

  /**
   * Found by R.id.phone_error rather than an id ending in _tv.
   */
  @NonNull
  public final TextView phoneErrorTv;

  @NonNull
  public final TextView phoneLabelTv;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  /**
   * Found by the camel-case id R.id.phoneNumberLayout, unlike most ids here.
   */
  @NonNull
  public final FrameLayout phoneNumberLayout;

  @NonNull
  public final TextView preferredContactTv;

  @NonNull
  public final RadioButton preferredEmail;

  @NonNull
  public final RadioButton preferredPhoneCall;

  @NonNull
  public final RadioGroup preferredRadioGroup;

  @NonNull
  public final RadioButton preferredTextMessage;

  @NonNull
  public final TextView questionArtworkLabelTv;

  /**
   * Found by the plain id R.id.view and typed as View, so only base View methods are available
   * without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null before calling it.
   */
  private FragmentContactArtworkBinding(@NonNull FrameLayout rootView,
      @NonNull TextView additionalInfoLabelTv, @NonNull LinearLayout additionalInfoLl,
      @NonNull LinearLayout artistLayout, @NonNull TextView artistNameTv,
      @NonNull ImageView artworkImageView, @NonNull TextView artworkTitleTv,
      @NonNull TextView concernTermsTv, @NonNull TextInputEditText contactBoxEt,
      @NonNull FrameLayout contentLayout, @NonNull TextView detailsLabelTv,
      @NonNull TextView emailLabelTv, @NonNull TextView emailTv,
      @NonNull FloatingButtonBinding floatingLayout, @NonNull JoinGalleryBinding galleryConnect,
      @NonNull TextView includeTaxLabelTv, @NonNull AppCompatCheckBox infoCheckBox,
      @NonNull TextView inquiringTitleLabelTv, @NonNull AppCompatCheckBox invitationCheckBox,
      @NonNull LinearLayout layoutContent, @NonNull TextView limitParaLabelTv,
      @NonNull FrameLayout rootFrame, @NonNull TextView nameLabelTv, @NonNull TextView nameTv,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout personalMsgLayout,
      @NonNull View phoneDisableView, @NonNull TextView phoneErrorTv,
      @NonNull TextView phoneLabelTv, @NonNull TextInputEditText phoneNumberEditText,
      @NonNull FrameLayout phoneNumberLayout, @NonNull TextView preferredContactTv,
      @NonNull RadioButton preferredEmail, @NonNull RadioButton preferredPhoneCall,
      @NonNull RadioGroup preferredRadioGroup, @NonNull RadioButton preferredTextMessage,
      @NonNull TextView questionArtworkLabelTv, @NonNull View view) {
    this.rootView = rootView;
    this.additionalInfoLabelTv = additionalInfoLabelTv;
    this.additionalInfoLl = additionalInfoLl;
    this.artistLayout = artistLayout;
    this.artistNameTv = artistNameTv;
    this.artworkImageView = artworkImageView;
    this.artworkTitleTv = artworkTitleTv;
    this.concernTermsTv = concernTermsTv;
    this.contactBoxEt = contactBoxEt;
    this.contentLayout = contentLayout;
    this.detailsLabelTv = detailsLabelTv;
    this.emailLabelTv = emailLabelTv;
    this.emailTv = emailTv;
    this.floatingLayout = floatingLayout;
    this.galleryConnect = galleryConnect;
    this.includeTaxLabelTv = includeTaxLabelTv;
    this.infoCheckBox = infoCheckBox;
    this.inquiringTitleLabelTv = inquiringTitleLabelTv;
    this.invitationCheckBox = invitationCheckBox;
    this.layoutContent = layoutContent;
    this.limitParaLabelTv = limitParaLabelTv;
    this.rootFrame = rootFrame;
    this.nameLabelTv = nameLabelTv;
    this.nameTv = nameTv;
    this.nestedScrollView = nestedScrollView;
    this.personalMsgLayout = personalMsgLayout;
    this.phoneDisableView = phoneDisableView;
    this.phoneErrorTv = phoneErrorTv;
    this.phoneLabelTv = phoneLabelTv;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.preferredContactTv = preferredContactTv;
    this.preferredEmail = preferredEmail;
    this.preferredPhoneCall = preferredPhoneCall;
    this.preferredRadioGroup = preferredRadioGroup;
    this.preferredTextMessage = preferredTextMessage;
    this.questionArtworkLabelTv = questionArtworkLabelTv;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentContactArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching. A true attachToParent therefore
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactArtworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block: each check assigns id before its lookup, so a break leaves id holding the
    // view that was not found. The code after the block runs only on failure, because success
    // returns from inside.
    missingId: {
      id = R.id.additional_info_label_tv;
      TextView additionalInfoLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.additional_info_ll;
      LinearLayout additionalInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLl == null) {
        break missingId;
      }

      id = R.id.artistLayout;
      LinearLayout artistLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.artist_name_tv;
      TextView artistNameTv = ViewBindings.findChildViewById(rootView, id);
      if (artistNameTv == null) {
        break missingId;
      }

      id = R.id.artwork_image_view;
      ImageView artworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageView == null) {
        break missingId;
      }

      id = R.id.artwork_title_tv;
      TextView artworkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (artworkTitleTv == null) {
        break missingId;
      }

      id = R.id.concern_terms_tv;
      TextView concernTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (concernTermsTv == null) {
        break missingId;
      }

      id = R.id.contact_box_et;
      TextInputEditText contactBoxEt = ViewBindings.findChildViewById(rootView, id);
      if (contactBoxEt == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.details_label_tv;
      TextView detailsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabelTv == null) {
        break missingId;
      }

      id = R.id.email_label_tv;
      TextView emailLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.floatingLayout;
      // The include is first found as a plain View and null-checked like any other child; only
      // then is it wrapped by its own binding class.
      View floatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingLayout == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so FloatingButtonBinding.bind is never handed null;
      // the same order is kept for galleryConnect.
      FloatingButtonBinding floatingLayoutBinding = FloatingButtonBinding.bind(floatingLayout);

      id = R.id.galleryConnect;
      View galleryConnect = ViewBindings.findChildViewById(rootView, id);
      if (galleryConnect == null) {
        break missingId;
      }
      JoinGalleryBinding galleryConnectBinding = JoinGalleryBinding.bind(galleryConnect);

      id = R.id.include_tax_label_tv;
      TextView includeTaxLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (includeTaxLabelTv == null) {
        break missingId;
      }

      id = R.id.infocheckBox;
      AppCompatCheckBox infoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (infoCheckBox == null) {
        break missingId;
      }

      id = R.id.inquiring_title_label_tv;
      TextView inquiringTitleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (inquiringTitleLabelTv == null) {
        break missingId;
      }

      id = R.id.invitationcheckBox;
      AppCompatCheckBox invitationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (invitationCheckBox == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.limit_para_label_tv;
      TextView limitParaLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (limitParaLabelTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it needs no null check. bind fails with a
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.name_label_tv;
      TextView nameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.personalMsgLayout;
      LinearLayout personalMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgLayout == null) {
        break missingId;
      }

      id = R.id.phone_disable_view;
      View phoneDisableView = ViewBindings.findChildViewById(rootView, id);
      if (phoneDisableView == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorTv == null) {
        break missingId;
      }

      id = R.id.phone_label_tv;
      TextView phoneLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelTv == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      FrameLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.preferred_contact_tv;
      TextView preferredContactTv = ViewBindings.findChildViewById(rootView, id);
      if (preferredContactTv == null) {
        break missingId;
      }

      id = R.id.preferred_email;
      RadioButton preferredEmail = ViewBindings.findChildViewById(rootView, id);
      if (preferredEmail == null) {
        break missingId;
      }

      id = R.id.preferred_phone_call;
      RadioButton preferredPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (preferredPhoneCall == null) {
        break missingId;
      }

      id = R.id.preferred_radio_group;
      RadioGroup preferredRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (preferredRadioGroup == null) {
        break missingId;
      }

      id = R.id.preferred_text_message;
      RadioButton preferredTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (preferredTextMessage == null) {
        break missingId;
      }

      id = R.id.question_artwork_label_tv;
      TextView questionArtworkLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (questionArtworkLabelTv == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view was found and the constructor can
      // run.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, so a swap still compiles but wires the wrong view.
      return new FragmentContactArtworkBinding((FrameLayout) rootView, additionalInfoLabelTv,
          additionalInfoLl, artistLayout, artistNameTv, artworkImageView, artworkTitleTv,
          concernTermsTv, contactBoxEt, contentLayout, detailsLabelTv, emailLabelTv, emailTv,
          floatingLayoutBinding, galleryConnectBinding, includeTaxLabelTv, infoCheckBox,
          inquiringTitleLabelTv, invitationCheckBox, layoutContent, limitParaLabelTv, rootFrame,
          nameLabelTv, nameTv, nestedScrollView, personalMsgLayout, phoneDisableView, phoneErrorTv,
          phoneLabelTv, phoneNumberEditText, phoneNumberLayout, preferredContactTv, preferredEmail,
          preferredPhoneCall, preferredRadioGroup, preferredTextMessage, questionArtworkLabelTv,
          view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing phone label gives a message ending in id/phone_label_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
