/*
 * Binds a layout that has no variables or expressions. It maps a root LinearLayout plus two views
 * with ids into the ItemRoomInsightsViewBinding superclass, and its rebinding only clears a dirty
 * flag. invalidateAll marks the binding dirty and asks for a rebind, and executeBindings resets
 * the flag, so hasPendingBindings is true only between the two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class RoomInsightsFragmentBinding extends ItemRoomInsightsViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids rect_view and room_insights map to slots 1 and 2 of the array that mapBindings
    // fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rect_view, 1);
    sViewsWithIds.put(R.id.room_insights, 2);
  }

  /**
   * Starts at -1, so hasPendingBindings reports pending work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public RoomInsightsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RoomInsightsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Takes the three slots from mapBindings: slot 0 becomes the LinearLayout, slot 1 the
    // ImageView and slot 2 the TextView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.insightContainer.setTag(null);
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
      return mDirtyFlags != 0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
