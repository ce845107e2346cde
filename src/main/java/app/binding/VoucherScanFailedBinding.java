/*
 * Binds the voucher scan-failure layout: a header area, an image, title and description text, a
 * divider, and a positive button under a RelativeLayout root. inflate creates the tree and passes
 * it to bind. bind looks up each child by id and throws, naming the first one missing. The root is
 * exposed both through getRoot and as the container field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VoucherScanFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPositive;

  /**
   * Not a child view; bind assigns the root itself here, so container and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final LinearLayout imgScanQrCodeClose;

  @NonNull
  public final RelativeLayout layLinerForHeader;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, once every reference is known to be non-null.
   */
  private VoucherScanFailedBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPositive,
      @NonNull RelativeLayout container, @NonNull TextView descriptionTv,
      @NonNull ImageView imgFailed, @NonNull LinearLayout imgScanQrCodeClose,
      @NonNull RelativeLayout layLinerForHeader, @NonNull TextView titleTv,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.container = container;
    this.descriptionTv = descriptionTv;
    this.imgFailed = imgFailed;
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
  public static VoucherScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_voucher_scan_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherScanFailedBinding bind(@NonNull View rootView) {
    // Tracks the id under test, so a break leaves the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants but not the root, so the root is cast
      // directly instead; a root of another class throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.imgScanQrCodeClose;
      // Looked up as a LinearLayout, so the view with this id must be a LinearLayout or one of its
      // subclasses.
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
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed; rootView is passed twice, once as the root and
      // once as container.
      return new VoucherScanFailedBinding((RelativeLayout) rootView, btnPositive, container,
          descriptionTv, imgFailed, imgScanQrCodeClose, layLinerForHeader, titleTv, viewDivider);
    }
    // Example: a missing viewDivider leaves id at R.id.viewDivider, and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
