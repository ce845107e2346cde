/*
 * Binds a ripple loading layout as a data binding with no variables. The public constructor maps
 * the tree into a three-slot array and passes the root LinearLayout, the loader and the label text
 * to the parent binding. mDirtyFlags records whether a rebind is pending. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.RippleViewLoader;
import com.mch.artbasel.R;

public class RippleLoaderBinding extends RippleLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These indices match the array slots read in the private constructor: slot 1 is the loader
    // and slot 2 is the label, while slot 0 is cast to the root LinearLayout.
    sViewsWithIds.put(R.id.rippleLoader, 1);
    sViewsWithIds.put(R.id.getting_things_lbl, 2);
  }

  // Non-zero while a rebind is pending.
  private long mDirtyFlags = -1;

  public RippleLoaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RippleLoaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        , (RippleViewLoader) bindings[1]
        );
    // Clears the container's tag, then setRootTag links root to this binding before invalidateAll
    // schedules the first pass.
    this.container.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
