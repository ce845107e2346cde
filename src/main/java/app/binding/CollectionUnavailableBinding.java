/*
 * Connects a layout with a LinearLayout root, two TextViews and two LoadingButtons to the
 * data-binding runtime, through the parent binding type it extends. The constructor maps the tree
 * once, hands the four child views to the parent, tags the root and requests a first bind. As the
 * layout declares no variables or observed fields, each bind only clears the dirty flags.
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

public class CollectionUnavailableBinding extends ViewCollectionDeletedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 of the mapped array. Slot 0 holds the root layout, which gives the size of 5
   * passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.collection_unavailable_title, 1);
    sViewsWithIds.put(R.id.collection_unavailable_desc, 2);
    sViewsWithIds.put(R.id.backToCollections, 3);
    sViewsWithIds.put(R.id.backToHome, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CollectionUnavailableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CollectionUnavailableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because the layout observes nothing. Slots 3 and 4 go to the parent as
    // its two buttons, and slots 2 and 1 as its two TextViews.
    super(bindingComponent, root, 0
        , (com.garlator.artbasel.view.widget.LoadingButton) bindings[3]
        , (com.garlator.artbasel.view.widget.LoadingButton) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  /**
   * There are no variables, so any id is accepted and ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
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
