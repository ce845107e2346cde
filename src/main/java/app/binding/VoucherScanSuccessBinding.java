/*
 * Binds a voucher scan success panel with a header, a close control, a title, a description, a
 * divider and a positive button, all inside a RelativeLayout root. inflate builds the panel,
 * attaches it only on request and then calls bind. bind resolves six child ids in order and
 * returns the binding when all are found, otherwise throwing with the first missing id. The root
 * is exposed both through getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VoucherScanSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Despite the img prefix, this field holds a LinearLayout, since that is the type the lookup
   * assigns to.
   */
  @NonNull
  public final LinearLayout imgScanQrCodeClose;

  @NonNull
  public final RelativeLayout layLinerForHeader;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewDivider;

  /**
   * Holds the view whose id is btnPositive; the field name and the id differ.
   */
  @NonNull
  public final TextView positiveButton;

  /**
   * The parameter order differs from the field declaration order: positiveButton comes second, so
   * callers must follow this signature, not the field list.
   */
  private VoucherScanSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView positiveButton, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descriptionTv, @NonNull LinearLayout imgScanQrCodeClose,
      @NonNull RelativeLayout layLinerForHeader, @NonNull TextView titleTv,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.contentLayout = contentLayout;
    this.descriptionTv = descriptionTv;
    this.imgScanQrCodeClose = imgScanQrCodeClose;
    this.layLinerForHeader = layLinerForHeader;
    this.titleTv = titleTv;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherScanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the panel root for bind, while the parent still supplies
    // layout params; adding it to the parent happens below only when asked.
    View root = inflater.inflate(R.layout.layout_voucher_scan_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherScanSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The positive button is checked first, before the root cast, so a missing btnPositive is
      // reported even when the root has the wrong type.
      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast; a root that is not a RelativeLayout
      // throws ClassCastException here, after the button check.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.imgScanQrCodeClose;
      LinearLayout imgScanQrCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (imgScanQrCodeClose == null) {
        break missingId;
      }

      id = R.id.layLinerForHeader;
      RelativeLayout layLinerForHeader = ViewBindings.findChildViewById(rootView, id);
      if (layLinerForHeader == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as plain View, so this lookup fails only when viewDivider is absent, never on the
      // view's class.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // btnPositive is passed in the second position to match the constructor, where it becomes
      // positiveButton; contentLayout and the root are the same object.
      return new VoucherScanSuccessBinding((RelativeLayout) rootView, btnPositive, contentLayout,
          descriptionTv, imgScanQrCodeClose, layLinerForHeader, titleTv, viewDivider);
    }
    // Reached only via break, with id set to the lookup that failed; for example, a missing
    // title_tv gives a message ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
