/*
 * Data-binding class for the delete-account screen. It has no variables and observes no fields, so
 * its work is finding views and keeping the dirty-flag protocol. The public constructor has
 * mapBindings scan the tree into a 16-slot array: slot 0 for the root, and slots 1 to 15 as listed
 * in sViewsWithIds. The private constructor then casts those slots into the base class's typed
 * fields. executeBindings, hasPendingBindings and invalidateAll share mDirtyFlags under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

public class DeleteAccountBinding extends FragmentDeleteAccountBinding {

    /**
     * No included layouts are mapped, so null is passed through to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    // Maps each view id to its index in the bindings array.
    static {
        sViewsWithIds.put(R.id.deleteAccountTitle, 1);
        sViewsWithIds.put(R.id.deleteAccountSubTitle, 2);
        sViewsWithIds.put(R.id.radioGroup1, 3);
        sViewsWithIds.put(R.id.rbOneTV, 4);
        sViewsWithIds.put(R.id.rbTwoTV, 5);
        sViewsWithIds.put(R.id.rbThreeTV, 6);
        sViewsWithIds.put(R.id.rbFourTV, 7);
        sViewsWithIds.put(R.id.rbAnotherTV, 8);
        sViewsWithIds.put(R.id.error_message_lable, 9);
        sViewsWithIds.put(R.id.reasonTitleTv, 10);
        sViewsWithIds.put(R.id.anotherReasonDescTv, 11);
        sViewsWithIds.put(R.id.max_chars_desc, 12);
        sViewsWithIds.put(R.id.bottom_view_lyt, 13);
        sViewsWithIds.put(R.id.continue_btn, 14);
        sViewsWithIds.put(R.id.cancel_btn, 15);
    }

    public DeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus the 15 ids mapped above; adding a view means adding a map entry and
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * No values are bound; a pass only clears the flags, so hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty, then requestRebind schedules a pass, which ends in
        // executeBindings resetting the flag to 0.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes any variable id, keeps no value, and reports it as handled by returning true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, continue_btn maps to slot 14 and is the fourth argument, right after cancel_btn
        // from slot 15. Slot 0, the root, goes last as a RelativeLayout.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[11]
            , (LinearLayout) bindings[13]
            , (LoadingButton) bindings[15]
            , (LoadingButton) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tag on the base-class rootLayout field; setRootTag then records this binding
        // on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }
}
