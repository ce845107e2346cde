/*
 * Binds an inflated artwork-list layout to its refreshable-list base class. mapBindings fills a
 * five-slot array, and four id'd views plus the root SwipeRefreshLayout are passed to the
 * superclass. The flag cycle only marks and clears one dirty bit, since no variables are bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public class LastArtworkListBinding extends RefreshableListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 come from these ids, while slot 0 is filled from the root's binding tag; hence
    // the array size 5 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lockableNestedScrollView, 1);
    sViewsWithIds.put(R.id.last_artwork_ll, 2);
    sViewsWithIds.put(R.id.more_suggestion_tv, 3);
    sViewsWithIds.put(R.id.listRecyclerView, 4);
  }

  public LastArtworkListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LastArtworkListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (LockableNestedScrollView) bindings[1]
        , (TextView) bindings[3]
        , (SwipeRefreshLayout) bindings[0]
        );
    // Clears the binding tag on refreshLayout, then setRootTag attaches this binding to the root.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
