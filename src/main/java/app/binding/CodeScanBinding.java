/*
 * Wires an inflated code-scan layout into its binding base class. mapBindings fills a 16-slot
 * array, fifteen id'd children go to the superclass in the order its constructor declares, and the
 * root ConstraintLayout from slot 0 is kept in boundView0. Nothing is bound from variables, so
 * invalidateAll, requestRebind and executeBindings only set and clear a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.CameraSourcePreview;
import com.mch.artbasel.R;

public class CodeScanBinding extends ScanBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 15 are assigned by view id. Slot 0 is absent because the root is located through
    // its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout, 1);
    sViewsWithIds.put(R.id.textView3, 2);
    sViewsWithIds.put(R.id.textview_message, 3);
    sViewsWithIds.put(R.id.codeEditText, 4);
    sViewsWithIds.put(R.id.codeLoginImageButton, 5);
    sViewsWithIds.put(R.id.textView7, 6);
    sViewsWithIds.put(R.id.guideline1, 7);
    sViewsWithIds.put(R.id.preview, 8);
    sViewsWithIds.put(R.id.view1, 9);
    sViewsWithIds.put(R.id.view2, 10);
    sViewsWithIds.put(R.id.guideline2, 11);
    sViewsWithIds.put(R.id.scanFrameTextView, 12);
    sViewsWithIds.put(R.id.guideline3, 13);
    sViewsWithIds.put(R.id.loginProgressBar, 14);
    sViewsWithIds.put(R.id.successImageView, 15);
  }
  // views
  @NonNull
  private final ConstraintLayout boundView0;

  public CodeScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the highest slot, 15, plus one for slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private CodeScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (Button) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (Guideline) bindings[7]
        , (Guideline) bindings[11]
        , (Guideline) bindings[13]
        , (ProgressBar) bindings[14]
        , (CameraSourcePreview) bindings[8]
        , (TextView) bindings[12]
        , (ImageView) bindings[15]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (View) bindings[9]
        , (View) bindings[10]
        );
    // The root is held here rather than in the base class. Its tag is cleared after mapping, and
    // setRootTag then links this binding to the root.
    this.boundView0 = (ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever used. Setting it marks the whole layout dirty, and requestRebind
        // schedules executeBindings to clear it.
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
    // With no bound expressions, clearing the flags under the lock is all a rebind does, and
    // hasPendingBindings then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
