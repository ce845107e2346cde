/*
 * Connects the event item layout's ten child views and its root RelativeLayout to the fields of
 * its parent binding type. mapBindings fills an eleven-slot array in which slot 0 holds the root
 * and viewIdToIndex places each child id in slots 1 to 10. The private constructor casts each slot
 * to its view type for the superclass. No variables are declared, so binding work is only the
 * dirty flag: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to
 * 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class EventItemBinding extends EventItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();

    static {
        viewIdToIndex.put(R.id.preview_iv, 1);
        viewIdToIndex.put(R.id.gradient_iv, 2);
        viewIdToIndex.put(R.id.text_container, 3);
        viewIdToIndex.put(R.id.event_name_tv, 4);
        viewIdToIndex.put(R.id.line, 5);
        viewIdToIndex.put(R.id.countdown_layout, 6);
        viewIdToIndex.put(R.id.opening_label_tv, 7);
        viewIdToIndex.put(R.id.countdown_tv, 8);
        viewIdToIndex.put(R.id.date_time_tv, 9);
        viewIdToIndex.put(R.id.description_tv, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EventItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order: for example slot 6,
        // countdown_layout, goes first as a LinearLayout, and slot 1, preview_iv, goes ninth as an
        // ImageView.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while the flag is nonzero, that is between invalidateAll and the
        // next executeBindings; reading under the lock matches the synchronized writes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
