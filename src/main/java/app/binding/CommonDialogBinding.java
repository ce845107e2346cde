/*
 * Binds a dialog layout whose root is a NestedScrollView. mapBindings collects five views into an
 * array, and the private constructor hands four of them to the superclass and keeps the root. The
 * binding has no variables, so the dirty flag only tracks whether the one pending rebind has run:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public class CommonDialogBinding extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is not listed and is
     * read as the root in the private constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.commanDialogTitle, 1);
        viewIdMap.put(R.id.coomanDialogDesc, 2);
        viewIdMap.put(R.id.positiveAction, 3);
        viewIdMap.put(R.id.cancelBtn, 4);
    }
    // pending-rebind flags; non-zero means bindings still have to run
    private long dirtyFlags = -1L;
    // views
    private final NestedScrollView scrollRoot;

    public CommonDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 to 4: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private CommonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (LoadingButton) bindings[3]
                );
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Clears the tag on the root view once the view has been mapped.
        this.scrollRoot.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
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
