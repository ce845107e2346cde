/*
 * Binds a teaser-list layout whose root is a NestedScrollView. Six id'd views from a seven-slot
 * array go to the base class constructor, while the root from slot 0 stays in this class as
 * boundView0. No variables are bound, so invalidateAll, requestRebind and executeBindings only set
 * and clear one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mch.artbasel.R;

public class SwipeRefreshTeaserBinding extends OsIntroTeaserListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are assigned by id; slot 0 is filled from the root's binding tag, giving the
    // count 7 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeToRefresh, 1);
    sViewsWithIds.put(R.id.teaser_title, 2);
    sViewsWithIds.put(R.id.teaser_description, 3);
    sViewsWithIds.put(R.id.teaser_time, 4);
    sViewsWithIds.put(R.id.teaser_root, 5);
    sViewsWithIds.put(R.id.teaserListRecyclerView, 6);
  }
  // views
  @NonNull
  private final NestedScrollView boundView0;

  public SwipeRefreshTeaserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SwipeRefreshTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[6]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // The base class has no field for the root, so it is kept here. Its tag is cleared after
    // mapping, and setRootTag then links this binding to the root.
    this.boundView0 = (NestedScrollView) bindings[0];
    this.boundView0.setTag(null);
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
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

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
