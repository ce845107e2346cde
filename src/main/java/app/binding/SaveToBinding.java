/*
 * Data-binding class for a sheet layout rooted in a CoordinatorLayout, with a title text, a close
 * image, containers, plain views, a create label and a loading save button; it declares no
 * variables or expressions. The constructor maps the tree into a ten-slot array, passes the typed
 * views to LoadingSheetBinding, and marks the binding dirty so the framework schedules a rebind,
 * which only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public class SaveToBinding extends LoadingSheetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 before the first bind, 1 after invalidateAll, 0 once executeBindings runs; any non-zero
     * value counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 9 for id-bearing views; the constructor casts bindings[0] to
        // CoordinatorLayout for the remaining slot.
        sViewsWithIds.put(R.id.rl_container, 1);
        sViewsWithIds.put(R.id.save_to_title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.tv_create, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }

    public SaveToBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, (int)10, sIncludes, sViewsWithIds));
    }

    private SaveToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingButton) bindings[9]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[8]
                , (View) bindings[4]
                , (View) bindings[6]
        );
        // Removes the data-binding tag from the coordinator after mapping; setRootTag then
        // attaches this binding to the root view.
        this.coordinatorLayout.setTag(null);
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
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing it, and no binding code here reads
        // variables.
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
}
