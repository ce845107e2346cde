/*
 * Concrete binding for the map loading layout, built on MapLoadingBaseBinding and declaring no
 * variables. mapBindings fills a seven-slot array with the ConstraintLayout root at 0 and the six
 * views of sViewsWithIds at their indexes. The private constructor then passes them to the parent
 * in its own parameter order. invalidateAll, hasPendingBindings and executeBindings only manage
 * one dirty bit.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class MapLoadingBinding extends MapLoadingBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_map_container, 1);
        sViewsWithIds.put(R.id.my_map_ui_tool, 2);
        sViewsWithIds.put(R.id.motion_layout, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.rippleLoader, 5);
        sViewsWithIds.put(R.id.getting_things_lbl, 6);
    }

    public MapLoadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MapLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from index order, e.g. getting_things_lbl from slot 6 comes
        // first and the root from slot 0 last, so changing an index means changing its matching
        // cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.garlator.artbasel.util.RippleViewLoader) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout is inherited from MapLoadingBaseBinding; its tag is cleared before the root
        // tag is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
