/*
 * Gives data-binding access to an event grid cell: an image, a title, a live marker, a visited
 * icon, and curator and room-insights views, with no bound variables. The static table assigns
 * view ids to slots 1 to 6, which mapBindings fills, and slot 0 holds the LinearLayout root. The
 * root is kept in this class because the superclass takes no argument for it. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class LayoutOvrEventsGridBindingImpl extends LayoutOvrEventsGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.curator_view, 2);
    sViewsWithIds.put(R.id.now_live, 3);
    sViewsWithIds.put(R.id.visited_iv, 4);
    sViewsWithIds.put(R.id.roomInsightsView, 5);
    sViewsWithIds.put(androidx.media.R.id.title, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LayoutOvrEventsGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at index 0 plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutOvrEventsGridBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The superclass takes the views in its own parameter order, so the slot indices here are not
    // in ascending order; reordering them would hand views to the wrong fields or fail the casts.
    super(bindingComponent, root, 0
        , (com.garlator.artbasel.newfeature.utils.customview.CuratorView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root tag before setRootTag leaves the root associated with this binding
    // instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use; a non-zero value keeps hasPendingBindings true until
        // executeBindings resets it.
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
    // Any variable id is accepted and ignored and reported as handled, since this layout binds no
    // variables.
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
