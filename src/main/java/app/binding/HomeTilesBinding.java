/*
 * Wraps a layout whose FrameLayout root includes a tile layout, and keeps the included binding in
 * step with this one. The static IncludedLayouts tells mapBindings to bind the tile_home include
 * into slot 1. The constructor passes that binding to CitiesHomeBinding as content and registers
 * it as local field 0 through setContainedBinding. Invalidation, pending checks, execution and the
 * lifecycle owner all forward to content, so the pair rebind and report work together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mch.artbasel.R;

public class HomeTilesBinding extends CitiesHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root and 1 for the include; setIncludes(0, ...) places the include
        // under the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"tile_home"},
            new int[] {1},
            new int[] {R.layout.tile_home});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a change reported by the included binding and bit 0x2 a full invalidation; the
     * starting -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding's own pending work runs after this one clears its flags.
        executeBindingsOn(content);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public HomeTilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeTilesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (app.binding.CardSectionBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // content is invalidated too, so hasPendingBindings stays true until both have rebound.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            // local field 0 is the included tile binding
            case 0 : {
                return onTileChanged((app.binding.CardSectionBinding) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onTileChanged(app.binding.CardSectionBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            // field id 0 means every property changed
            case 0: {
                synchronized(this) {
                        // Records the tile change and returns true; any other field id returns
                        // false and leaves the flags alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow the same lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }
}
