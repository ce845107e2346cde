/*
 * Binds fragment_vip_invitation_support, whose root is a ScrollView, and exposes two buttons and
 * five text views from it. inflate() inflates the layout detached, optionally adds the root to a
 * parent and then calls bind(). bind() looks up all seven children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipInvitationSupportBinding implements ViewBinding {
  /**
   * Taken from the argument to bind() and returned by getRoot() typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEmailSupport;

  @NonNull
  public final Button btnScanCode;

  @NonNull
  public final TextView txtAreAtFair;

  @NonNull
  public final TextView txtAreAtFairStep;

  @NonNull
  public final TextView txtEmailSupportDesc;

  @NonNull
  public final TextView txtTroubleInvitationDesc;

  @NonNull
  public final TextView txtTroubleInvitationTitle;

  private VipInvitationSupportBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEmailSupport, @NonNull Button btnScanCode, @NonNull TextView txtAreAtFair,
      @NonNull TextView txtAreAtFairStep, @NonNull TextView txtEmailSupportDesc,
      @NonNull TextView txtTroubleInvitationDesc, @NonNull TextView txtTroubleInvitationTitle) {
    this.rootView = rootView;
    this.btnEmailSupport = btnEmailSupport;
    this.btnScanCode = btnScanCode;
    this.txtAreAtFair = txtAreAtFair;
    this.txtAreAtFairStep = txtAreAtFairStep;
    this.txtEmailSupportDesc = txtEmailSupportDesc;
    this.txtTroubleInvitationDesc = txtTroubleInvitationDesc;
    this.txtTroubleInvitationTitle = txtTroubleInvitationTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipInvitationSupportBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because findChildViewById runs findViewById on each child of the root, views at any depth
    // below the root are found, but an id on the root itself would not be.
    missingId: {
      id = R.id.btn_email_support;
      // The generic result is cast to Button at this assignment, so a view of another class under
      // this id throws a ClassCastException instead of the missing-view error.
      Button btnEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSupport == null) {
        break missingId;
      }

      id = R.id.btn_scan_code;
      Button btnScanCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.txt_are_at_fair;
      TextView txtAreAtFair = ViewBindings.findChildViewById(rootView, id);
      if (txtAreAtFair == null) {
        break missingId;
      }

      id = R.id.txt_are_at_fair_step;
      TextView txtAreAtFairStep = ViewBindings.findChildViewById(rootView, id);
      if (txtAreAtFairStep == null) {
        break missingId;
      }

      id = R.id.txt_email_support_desc;
      TextView txtEmailSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailSupportDesc == null) {
        break missingId;
      }

      id = R.id.txt_trouble_invitation_desc;
      TextView txtTroubleInvitationDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTroubleInvitationDesc == null) {
        break missingId;
      }

      id = R.id.txt_trouble_invitation_title;
      TextView txtTroubleInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTroubleInvitationTitle == null) {
        break missingId;
      }

      // The ScrollView cast is done only after all seven lookups succeed, so a root of another
      // type is detected last, with a ClassCastException.
      return new VipInvitationSupportBinding((ScrollView) rootView, btnEmailSupport, btnScanCode,
          txtAreAtFair, txtAreAtFairStep, txtEmailSupportDesc, txtTroubleInvitationDesc,
          txtTroubleInvitationTitle);
    }
    // id holds the first absent id in lookup order; if btn_scan_code and txt_are_at_fair are both
    // absent, only btn_scan_code is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipInvitationSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_invitation_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
