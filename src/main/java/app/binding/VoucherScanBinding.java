/*
 * Data binding for the voucher scan screen, which binds no variables, so its rebind cycle only
 * sets and clears a dirty flag. The constructor maps the tree into a nine-slot array: slots 1 to 8
 * come from the IDs below, and slot 0 is kept here as the RelativeLayout root. The eight ID-found
 * views go to VoucherScanBindingBase in that class's parameter order. invalidateAll marks the
 * binding dirty and requests one rebind, which executeBindings completes by clearing the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class VoucherScanBinding extends VoucherScanBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucherScanTitle, 1);
        sViewsWithIds.put(R.id.voucherScanDescription, 2);
        sViewsWithIds.put(R.id.codeEditText, 3);
        sViewsWithIds.put(R.id.txtAccessInvitation, 4);
        sViewsWithIds.put(R.id.btnContinue, 5);
        sViewsWithIds.put(R.id.progress_view, 6);
        sViewsWithIds.put(R.id.rippleLoader, 7);
        sViewsWithIds.put(R.id.getting_things_lbl, 8);
    }

    private final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so the binding reads as pending from construction.
     */
    private long dirtyFlags = -1;

    public VoucherScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is slot 0 plus the eight ID slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VoucherScanBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The casts follow the parent's parameter order (slots 5, 3, 8, 6, 7, 4, 2, 1), not slot
        // order; a view of the wrong type fails with ClassCastException during construction.
        super(bindingComponent, root, 0
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (com.garlator.artbasel.util.RippleViewLoader) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag that mapping left on the slot-0 root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so one binding pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; the lock keeps this in step with hasPendingBindings and
            // executeBindings.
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
        // Always false, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so resetting the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }

}
