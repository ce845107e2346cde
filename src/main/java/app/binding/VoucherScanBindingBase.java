/*
 * Holds the typed views of a voucher code entry screen for Android data binding: a LoadingButton,
 * an EditText for the code, three title and description TextViews, a label, and a LinearLayout
 * progress container holding a RippleViewLoader. Each reference is final, set once in the
 * protected constructor and read directly by callers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.RippleViewLoader;
import com.garlator.artbasel.view.widget.LoadingButton;

/**
 * Data binding base for layout/fragment_redeem_voucher.xml.
 * The subclass maps the views into these fields.
 */
public abstract class VoucherScanBindingBase extends ViewDataBinding {
  public final LoadingButton btnContinue;

  public final EditText codeEditText;

  public final TextView gettingThingsLbl;

  public final LinearLayout progressView;

  public final RippleViewLoader rippleLoader;

  public final TextView txtAccessInvitation;

  public final TextView voucherScanDescription;

  public final TextView voucherScanTitle;

  protected VoucherScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnContinue,
      EditText codeEditText,
      TextView gettingThingsLbl,
      LinearLayout progressView,
      RippleViewLoader rippleLoader,
      TextView txtAccessInvitation,
      TextView voucherScanDescription,
      TextView voucherScanTitle) {
    // Java requires the super call first; the three leading arguments go to ViewDataBinding
    // unchanged, and the eight views follow in the same order as the field assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.codeEditText = codeEditText;
    this.gettingThingsLbl = gettingThingsLbl;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
    this.txtAccessInvitation = txtAccessInvitation;
    this.voucherScanDescription = voucherScanDescription;
    this.voucherScanTitle = voucherScanTitle;
  }
}
