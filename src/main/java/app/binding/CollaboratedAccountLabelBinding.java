/*
 * Exposes the one text view of the collaborated-account label layout and creates the binding by
 * inflating that layout. inflate passes the default binding component to inflateWithComponent,
 * which hands the layout resource to ViewDataBinding.inflateInternal; that call builds the
 * concrete binding and fills labelText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class CollaboratedAccountLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  protected CollaboratedAccountLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  @NonNull
  public static CollaboratedAccountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollaboratedAccountLabelBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed and attach is false, so the inflated view is not added to any hierarchy
    // and gets no parent layout params; the caller must add getRoot() itself.
    return ViewDataBinding.<CollaboratedAccountLabelBinding>inflateInternal(inflater, R.layout.layout_collaborated_account_label, null, false, component);
  }
}
