/*
 * Abstract data binding for the delete-account activity layout, holding three final view
 * references that a subclass assigns through the protected constructor once ViewDataBinding has
 * been initialized. The static inflate builds the layout with no parent and without attaching it,
 * using the library's default binding component. What it returns is therefore the concrete binding
 * the data binding library creates for this layout, typed as this base, and the caller is
 * responsible for attaching the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

/**
 * Data binding base for layout/activity_delete_account.xml.
 * The subclass maps the views into these fields.
 */
public abstract class DeleteAccountActivityBinding extends ViewDataBinding {
  public final FrameLayout deleteAccContainer;

  public final LinearLayout container;

  public final Toolbar toolbar;

  protected DeleteAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout deleteAccContainer,
      LinearLayout container,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccContainer = deleteAccContainer;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DeleteAccountActivityBinding>inflateInternal(inflater,
        R.layout.activity_delete_account, null, false, DataBindingUtil.getDefaultComponent());
  }
}
