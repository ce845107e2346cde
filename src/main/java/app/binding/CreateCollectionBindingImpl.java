/*
 * Connects the views of a layout that has no data variables to the fields of InputFormBinding.
 * mapBindings fills a slot array by looking up the ids listed in sViewsWithIds. The constructor
 * casts each slot to its widget type and marks the root as belonging to this binding. A single
 * dirty-flag word, read and written only while synchronized on the instance, records whether a
 * rebind is pending: invalidateAll raises it and asks for a rebind, hasPendingBindings reports it,
 * and executeBindings lowers it.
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
 * Binds layout/fragment_create_collection_bottom_sheet.xml to InputFormBinding.
 * The layout declares no variables, so the binding maps views by id and executeBindings only
 * clears the dirty flag.
 */
public class CreateCollectionBindingImpl extends InputFormBinding {

  /**
   * Null because this layout includes no other layouts that carry bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the slot array that mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.primary_button, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.secondary_button, 3);
    sViewsWithIds.put(R.id.label_one, 4);
    sViewsWithIds.put(R.id.label_two, 5);
    sViewsWithIds.put(R.id.message_text, 6);
    sViewsWithIds.put(R.id.input_one, 7);
    sViewsWithIds.put(R.id.hint_one, 8);
    sViewsWithIds.put(R.id.hint_two, 9);
    sViewsWithIds.put(R.id.input_two, 10);
    sViewsWithIds.put(R.id.input_layout, 11);
    sViewsWithIds.put(R.id.divider_one, 12);
    sViewsWithIds.put(R.id.divider_two, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CreateCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: the root in slot 0 plus the thirteen ids mapped into slots 1 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private CreateCollectionBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
    // The local field count is 0 because nothing is observed. Each cast must match the widget type
    // the layout uses for that id, or a ClassCastException is thrown.
    super(bindingComponent, root, 0
        , (com.garlator.artbasel.view.widget.LoadingButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.garlator.artbasel.view.widget.LoadingButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (com.garlator.artbasel.view.widget.CustomFontTextInputLayout) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, which mapBindings read while locating views, before setRootTag
    // records this binding.
    this.mboundView0.setTag(null);
    // Associates this binding with the root so it can be retrieved from that view later.
    setRootTag(root);
    // Starts with a rebind pending, so the first binding pass is scheduled as soon as the object
    // exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. After this the value is 1, so hasPendingBindings returns true until
        // executeBindings resets it to 0.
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
    // There are no variables, so the value is ignored and every variable id is reported as
    // accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks the binding dirty.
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
