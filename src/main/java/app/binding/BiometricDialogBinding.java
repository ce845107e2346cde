/*
 * Data binding for the biometric dialog layout, which binds no variables, so its rebind cycle only
 * sets and clears a dirty flag. The constructor maps the inflated tree into a six-slot array,
 * hands slots 1 to 5 to the parent class and keeps slot 0 as the scroll view. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings clears the flag, so
 * hasPendingBindings is true only between the two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class BiometricDialogBinding extends LoadingButtonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sets slots 1 to 5 from view IDs; slot 0 is read below as the scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBiometricDlg, 1);
        sViewsWithIds.put(R.id.txtBiometricDlgTitleLabel, 2);
        sViewsWithIds.put(R.id.txtBiometricDlgDescLabel, 3);
        sViewsWithIds.put(R.id.btnPrimaryBiometricDlg, 4);
        sViewsWithIds.put(R.id.btnSecondaryBiometricDialog, 5);
    }

    private final NestedScrollView scrollView;

    /**
     * -1 has every bit set, so the binding already counts as pending before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public BiometricDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 plus the five ID slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BiometricDialogBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The casts follow the parent constructor's parameter order (slots 4, 5, 1, 3, 2), not
        // slot order; a view of the wrong type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapping may have left on the scroll view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first pass through executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; holding the lock keeps this consistent with hasPendingBindings
            // and executeBindings on other threads.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variableId as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views need updating, so clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

}
