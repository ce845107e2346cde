/*
 * Binds the fragment_vip_card layout, rooted at a ConstraintLayout, to typed fields for its named
 * children. inflate creates the tree unattached, attaches it to the parent on request, and calls
 * bind. bind looks up ids in a fixed order and throws on the first missing one, naming it. Two
 * fields differ from a plain lookup: contentLayout is the root view itself, and cardView holds a
 * CameraPreviewCardBinding built from the child with id cardView, not the view itself. A returned
 * binding therefore has every field set and has also come through the nested bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipCardBinding implements ViewBinding {
  /**
   * The same object as contentLayout; both come from the single view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextSwitcher bottomMessageActivationTextSwitcher;

  @NonNull
  public final LinearLayout bottomViewLyt;

  @NonNull
  public final TextView cardPickedUpTextView;

  @NonNull
  public final ConstraintLayout cardPickedUpView;

  /**
   * Not looked up by id: bind assigns the root view here, so this field is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding wrapping the child with id cardView, not the child view itself.
   */
  @NonNull
  public final CameraPreviewCardBinding cardView;

  @NonNull
  public final TextView eventDetailLabel;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageButton imageViewThumbnail;

  @NonNull
  public final ImageView imgPartnerLogo;

  @NonNull
  public final ImageView imgPartnerLogo1;

  @NonNull
  public final TextView informationTv;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final ImageView moreInfoImageButton;

  @NonNull
  public final LinearLayout moreInfoImageLyt;

  @NonNull
  public final ImageButton photoImageButton;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final ImageButton takePhotoImageButton;

  /**
   * view1, view2 and view5 are typed only as View, so callers need a cast to use any subtype
   * methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view5;

  @NonNull
  public final TextView vipCardActiveTv;

  /**
   * Private; only bind calls it, passing the root view both as rootView and as contentLayout.
   */
  private VipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher bottomMessageActivationTextSwitcher, @NonNull LinearLayout bottomViewLyt,
      @NonNull TextView cardPickedUpTextView, @NonNull ConstraintLayout cardPickedUpView,
      @NonNull ConstraintLayout contentLayout, @NonNull CameraPreviewCardBinding cardView,
      @NonNull TextView eventDetailLabel, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageButton imageViewThumbnail, @NonNull ImageView imgPartnerLogo,
      @NonNull ImageView imgPartnerLogo1, @NonNull TextView informationTv,
      @NonNull CardView mainCardView, @NonNull ImageView moreInfoImageButton,
      @NonNull LinearLayout moreInfoImageLyt, @NonNull ImageButton photoImageButton,
      @NonNull ImageView qrCodeImageView, @NonNull ImageButton takePhotoImageButton,
      @NonNull View view1, @NonNull View view2, @NonNull View view5,
      @NonNull TextView vipCardActiveTv) {
    this.rootView = rootView;
    this.bottomMessageActivationTextSwitcher = bottomMessageActivationTextSwitcher;
    this.bottomViewLyt = bottomViewLyt;
    this.cardPickedUpTextView = cardPickedUpTextView;
    this.cardPickedUpView = cardPickedUpView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.eventDetailLabel = eventDetailLabel;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageViewThumbnail = imageViewThumbnail;
    this.imgPartnerLogo = imgPartnerLogo;
    this.imgPartnerLogo1 = imgPartnerLogo1;
    this.informationTv = informationTv;
    this.mainCardView = mainCardView;
    this.moreInfoImageButton = moreInfoImageButton;
    this.moreInfoImageLyt = moreInfoImageLyt;
    this.photoImageButton = photoImageButton;
    this.qrCodeImageView = qrCodeImageView;
    this.takePhotoImageButton = takePhotoImageButton;
    this.view1 = view1;
    this.view2 = view2;
    this.view5 = view5;
    this.vipCardActiveTv = vipCardActiveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating unattached keeps root as the layout's own root for bind. With attachToParent true, a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static VipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still naming the failing view, bypassing the return.
    missingId: {
      id = R.id.bottomMessageActivationTextSwitcher;
      TextSwitcher bottomMessageActivationTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageActivationTextSwitcher == null) {
        break missingId;
      }

      id = R.id.bottom_view_lyt;
      LinearLayout bottomViewLyt = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLyt == null) {
        break missingId;
      }

      id = R.id.cardPickedUpTextView;
      TextView cardPickedUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardPickedUpTextView == null) {
        break missingId;
      }

      id = R.id.cardPickedUpView;
      ConstraintLayout cardPickedUpView = ViewBindings.findChildViewById(rootView, id);
      if (cardPickedUpView == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four lookups succeed, instead of a missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is set first so that a missing cardView is reported by its name.
      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // Runs the nested bind on the found child. Any exception it throws leaves this method
      // directly, bypassing this method's missing-view message.
      CameraPreviewCardBinding binding_cardView = CameraPreviewCardBinding.bind(cardView);

      id = R.id.eventDetailLabel;
      TextView eventDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLabel == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageViewThumbnail;
      // Typed as ImageButton; a view with this id of another type fails here with
      // ClassCastException.
      ImageButton imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPartnerLogo;
      ImageView imgPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPartnerLogo == null) {
        break missingId;
      }

      id = R.id.imgPartnerLogo1;
      ImageView imgPartnerLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPartnerLogo1 == null) {
        break missingId;
      }

      id = R.id.information_tv;
      TextView informationTv = ViewBindings.findChildViewById(rootView, id);
      if (informationTv == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      CardView mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.moreInfoImageButton;
      // Fetched as ImageView, so an ImageButton carrying this id in the layout also satisfies the
      // lookup.
      ImageView moreInfoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoImageButton == null) {
        break missingId;
      }

      id = R.id.moreInfoImageLyt;
      LinearLayout moreInfoImageLyt = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoImageLyt == null) {
        break missingId;
      }

      id = R.id.photoImageButton;
      ImageButton photoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (photoImageButton == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.takePhotoImageButton;
      ImageButton takePhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoImageButton == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.vip_card_active_tv;
      TextView vipCardActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (vipCardActiveTv == null) {
        break missingId;
      }

      // The argument order must match the constructor. rootView is passed as both the root and
      // contentLayout, and binding_cardView, not the raw view, fills cardView.
      return new VipCardBinding((ConstraintLayout) rootView, bottomMessageActivationTextSwitcher,
          bottomViewLyt, cardPickedUpTextView, cardPickedUpView, contentLayout, binding_cardView,
          eventDetailLabel, guideline1, guideline2, guideline3, imageViewThumbnail, imgPartnerLogo,
          imgPartnerLogo1, informationTv, mainCardView, moreInfoImageButton, moreInfoImageLyt,
          photoImageButton, qrCodeImageView, takePhotoImageButton, view1, view2, view5,
          vipCardActiveTv);
    }
    // Converts the failing id to its resource name; for example, a missing vip_card_active_tv, the
    // last lookup, gives a message ending in id/vip_card_active_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
