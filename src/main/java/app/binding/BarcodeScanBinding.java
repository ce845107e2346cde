/*
 * Holds typed references to fourteen views, among them a camera preview, two guidelines, a ripple
 * loader and several labels and layouts, for a ViewDataBinding subclass to fill. The protected
 * constructor forwards the binding component, root and observed field count to ViewDataBinding,
 * then stores each view in a public final field. No value is checked: whatever a subclass passes,
 * including null, is exactly what callers read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.RippleViewLoader;
import com.garlator.artbasel.view.widget.CameraSourcePreview;

/**
 * Data binding base for layout/fragmet_bottom_sheet_barcode_scan.xml.
 * The subclass maps the views into these fields.
 */
public abstract class BarcodeScanBinding extends ViewDataBinding {
  public final TextView gettingThingsLbl;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final ImageView imgScanQrCodeClose;

  public final RelativeLayout layLinerForHeader;

  public final ConstraintLayout layScanQrCode;

  public final CameraSourcePreview preview;

  public final LinearLayout progressView;

  public final RippleViewLoader rippleLoader;

  public final TextView scanFrameTextView;

  public final RelativeLayout rootLayout;

  public final TextView scareFrameBelowLabel;

  public final View view1;

  public final View view2;

  /**
   * Arguments are matched by position only. Swapping two of the same type, such as guideline2 and
   * guideline3 or view1 and view2, compiles but crosses the fields.
   */
  protected BarcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gettingThingsLbl,
      Guideline guideline2,
      Guideline guideline3,
      ImageView imgScanQrCodeClose,
      RelativeLayout layLinerForHeader,
      ConstraintLayout layScanQrCode,
      CameraSourcePreview preview,
      LinearLayout progressView,
      RippleViewLoader rippleLoader,
      TextView scanFrameTextView,
      RelativeLayout rootLayout,
      TextView scareFrameBelowLabel,
      View view1,
      View view2) {
    // Must come first; _localFieldCount tells ViewDataBinding how many observable fields the
    // subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.gettingThingsLbl = gettingThingsLbl;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgScanQrCodeClose = imgScanQrCodeClose;
    this.layLinerForHeader = layLinerForHeader;
    this.layScanQrCode = layScanQrCode;
    this.preview = preview;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
    this.scanFrameTextView = scanFrameTextView;
    this.rootLayout = rootLayout;
    this.scareFrameBelowLabel = scareFrameBelowLabel;
    this.view1 = view1;
    this.view2 = view2;
  }
}
