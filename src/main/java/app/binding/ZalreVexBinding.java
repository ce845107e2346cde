/*
 * Data binding for a FrameLayout root that includes two sublayouts, each with its own binding, and
 * forwards invalidation, pending-binding checks, the lifecycle owner and execution to both. A bit
 * mask in mDirtyFlags records what changed: 0x1 and 0x2 for the two watched included bindings, and
 * 0x4 for a full invalidation. executeBindings clears the mask and runs both includes without
 * reading it.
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

public class ZalreVexBinding extends DualIncludeBinding {
    /**
     * Three binding slots: index 0 is the root FrameLayout, and the setIncludes call below places
     * the two included layouts, both inside view 0, at indexes 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"view_online_braterio_sublayout_login", "view_online_braterio_sublayout_waiting"},
            new int[] {1, 2},
            new int[] {R.layout.view_online_braterio_sublayout_login,
                R.layout.view_online_braterio_sublayout_waiting});
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * mapBindings walks root and fills the three-slot array that the private constructor unpacks.
     */
    public ZalreVexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZalreVexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as a ContentViewDataBinding and slot 1 as an EventDetailBaseBinding,
        // with 2 as the count of local fields, which onFieldChange numbers 0 and 1.
        super(bindingComponent, root, 2
            , (ContentViewDataBinding) bindings[2], (EventDetailBaseBinding) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag used to locate this view during mapping, now that the view sits in slot
        // 0.
        this.rootLayout.setTag(null);
        setContainedBinding(this.floatingLayoutBinding);
        setContainedBinding(this.galleryConnectBinding);
        // Stores this binding on root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass also binds the includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 or 0x2 bits are replaced by the
                // single full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        galleryConnectBinding.invalidateAll();
        floatingLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (galleryConnectBinding.hasPendingBindings()) {
            return true;
        }
        if (floatingLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any id, ignores the value and returns true for all of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that observers inside both includes follow the same lifecycle as this
        // binding.
        galleryConnectBinding.setLifecycleOwner(lifecycleOwner);
        floatingLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoginSublayoutChanged((ContentViewDataBinding) object, fieldId);
            case 1 :
                return onWaitingSublayoutChanged((EventDetailBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoginSublayoutChanged(ContentViewDataBinding LoginSublayout, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Guarded by the same lock as every other read and write of mDirtyFlags.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onWaitingSublayoutChanged(EventDetailBaseBinding WaitingSublayout, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported during this pass
            // sets a fresh bit for a later rebind.
            mDirtyFlags = 0;
        }
        // execute the rest
        ViewDataBinding.executeBindingsOn(galleryConnectBinding);
        ViewDataBinding.executeBindingsOn(floatingLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
