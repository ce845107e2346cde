/*
 * Concrete data binding for a popup dialog: title and description texts plus negative and positive
 * loading buttons separated by a space, all inside a NestedScrollView root. The constructor maps
 * views once into a six-slot array, hands five of them to LoadingButtonsBinding and keeps the
 * scroll view itself. No variables are declared, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public class PopupDialogBinding extends LoadingButtonsBinding {
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Slots: title 1, description 2, negative button 3, space 4, positive button 5; slot 0 is not
   * listed and is cast to the scroll view in the constructor.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.popupTitle, 1);
    viewIdMap.put(R.id.popupDesc, 2);
    viewIdMap.put(R.id.negativeAction, 3);
    viewIdMap.put(R.id.spaceBtw, 4);
    viewIdMap.put(R.id.positiveAction, 5);
  }
  // views
  @NonNull
  private final NestedScrollView scrollView;

  /**
   * -1 marks every bit dirty until invalidateAll in the constructor sets it to 1. executeBindings
   * later resets it to 0, which makes hasPendingBindings return false.
   */
  private long dirtyFlags = -1;
  public PopupDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private PopupDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LoadingButton) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (LoadingButton) bindings[5]
        , (Space) bindings[4]
        );
    this.scrollView = (NestedScrollView) bindings[0];
    // The scroll view's tag is cleared, and setRootTag then attaches this binding to the root
    // view.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
      this.dirtyFlags = 0;
    }
  }
}
