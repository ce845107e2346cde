/*
 * Fills the four view fields of LoadingButtonFormBinding from fragment_tnc. The public constructor
 * lets mapBindings collect the root and four id-tagged views into an array. The private
 * constructor casts slots 1 to 4 to a LoadingButton, an AppCompatCheckBox and two TextViews. With
 * no variables to apply, a rebind only resets the dirty flag.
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
 * Binds layout/fragment_tnc.xml to LoadingButtonFormBinding.
 * The layout declares no variables, so the binding maps views by id and executeBindings only
 * clears the dirty flag.
 */
public class TermsBinding extends LoadingButtonFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_button, 1);
    sViewsWithIds.put(R.id.check_box, 2);
    sViewsWithIds.put(R.id.primary_text, 3);
    sViewsWithIds.put(R.id.secondary_text, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: one for the root and one for each id in sViewsWithIds. An id the layout lacks
    // leaves a null slot, and that null is passed on to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TermsBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
    // Zero local fields means no observable is tracked, and onFieldChange just returns false.
    super(bindingComponent, root, 0
        , (com.garlator.artbasel.view.widget.LoadingButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root so the view can lead back to it.
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings is true until executeBindings has run.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Setting the flag back to 0 is what ends the pending state seen by hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
