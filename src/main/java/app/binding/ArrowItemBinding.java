/*
 * Captures the views of one inflated layout as typed references and keeps the minimal rebind state
 * for a layout that declares no variables. The public constructor gathers views into a six-slot
 * array by id. The private constructor casts slots 1 to 5 into the superclass fields and keeps
 * slot 0 as the root LinearLayout. mDirtyFlags is the only shared state. invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings clears it, each under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

/**
 * Binds layout/view_featured_city.xml to FeaturedCityBinding.
 * The layout declares no variables, so the binding maps views by id and executeBindings only
 * clears the dirty flag.
 */
public class ArrowItemBinding extends FeaturedCityBinding {

  /**
   * There are no included layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_image, 1);
    sViewsWithIds.put(R.id.city_logo, 2);
    sViewsWithIds.put(R.id.city_container, 3);
    sViewsWithIds.put(R.id.city_name, 4);
    sViewsWithIds.put(R.id.city_description, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 must be one more than the highest slot in sViewsWithIds: the root plus the five
    // mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ArrowItemBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
    // The 0 is the number of observed local fields, which is why onFieldChange never reports a
    // change. Each cast throws ClassCastException if the view under that id has a different type.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the lookup tag on the root layout once the view has been captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a dirty bit set and schedules a rebind, so executeBindings runs at least once after
    // construction.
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
    // Stays true from invalidateAll until executeBindings clears the flag.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and ignores the value, because there is nothing to set.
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
