/*
 * Data-binding holder for a single label, inflated from the tab-invitation layout without a
 * parent. It uses either DataBindingUtil's default component or one the caller supplies, so the
 * caller sets layout parameters when it adds the root somewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class TabInvitationViewBinding extends ViewDataBinding {
  public final TextView labelText;

  protected TabInvitationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  public static TabInvitationViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TabInvitationViewBinding inflate(LayoutInflater inflater, Object component) {
    return (TabInvitationViewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_tab_invitation_view, null, false, component);
  }
}
