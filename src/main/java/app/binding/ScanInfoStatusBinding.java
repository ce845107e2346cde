/*
 * Binds the scan info status layout to the fields of its parent binding type. The layout is a
 * NestedScrollView root holding a RelativeLayout container, a status image, title and description
 * texts, and two LoadingButton actions. mapBindings fills a seven-slot array with the root at slot
 * 0 and the six ids at 1 to 6, and the private constructor casts those slots for the superclass.
 * No variables are declared, so rebinding only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class ScanInfoStatusBinding extends LoadingActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();

    static {
        viewIdToIndex.put(R.id.scanInfoParentLyt, 1);
        viewIdToIndex.put(R.id.imgStatusImage, 2);
        viewIdToIndex.put(R.id.txtStatusTitle, 3);
        viewIdToIndex.put(R.id.txtStatusDesc, 4);
        viewIdToIndex.put(R.id.positiveAction, 5);
        viewIdToIndex.put(R.id.secondaryAction, 6);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public ScanInfoStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex));
    }

    private ScanInfoStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: image from slot 2, positive
        // action 5, container 1, secondary action 6, description 4, title 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables: the value is ignored and true comes back for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass; hasPendingBindings then returns false until
        // invalidateAll sets the flag to 1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
