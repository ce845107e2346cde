/*
 * Wraps an inflated list screen whose LinearLayout root holds eight views: a
 * FloatingActionButtonExpandable, three FrameLayout containers, a ProgressBar, two RecyclerViews
 * and a SwipeRefreshLayout. The constructor casts the mapped views into the base class, clears the
 * root's tag, registers the binding and invalidates. Because nothing is bound from data, the dirty
 * flag is the only state, and executeBindings merely clears it.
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
 * Binds layout/fragment_ovr_rooms_list.xml to ZalreVexBaseBinding.
 * The layout declares no variables, so the binding maps views by id and executeBindings only
 * clears the dirty flag.
 */
public class OvrRoomsListBinding extends ZalreVexBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backtoTopButton, 1);
    sViewsWithIds.put(R.id.empty_container, 2);
    sViewsWithIds.put(R.id.empty_state_container, 3);
    sViewsWithIds.put(R.id.loadMoreProgress, 4);
    sViewsWithIds.put(R.id.network_error_container, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.rooms_list, 7);
    sViewsWithIds.put(R.id.swipe_refresh, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OvrRoomsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 covers index 0 for the root plus the eight indexes above; a count smaller than
    // the largest index plus one would leave no slot for that view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OvrRoomsListBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
    // Each cast depends on the index given to its id above; the three FrameLayouts and the two
    // RecyclerViews share types, so mixing up their indexes would compile and put views in the
    // wrong fields.
    super(bindingComponent, root, 0
        , (com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        );
    // The base class does not receive the root, so this binding keeps it in order to clear its
    // tag.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // No variables exist, so any id is accepted and nothing is stored.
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
