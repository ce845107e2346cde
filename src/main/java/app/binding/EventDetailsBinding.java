/*
 * Data-binding implementation for the event details layout; it has no variables or expressions, so
 * it only locates views. `sViewsWithIds` maps each view id to a slot from 1 to 14, and
 * `mapBindings` walks the inflated tree to fill a 15-slot array, with slot 0 holding the root
 * FrameLayout. The private constructor casts the slots and passes them to the base class. Its bind
 * cycle only manages `mDirtyFlags`: `invalidateAll` sets the flag, and `executeBindings` clears it
 * without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventDetailsBinding extends EventDetailBaseBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry reserves an array slot for a view. Slot 0 is left for the root, so these 14
        // entries plus the root make the 15 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mch.artbasel.R.id.ovr_root, 1);
        sViewsWithIds.put(com.mch.artbasel.R.id.tv_gallery_name, 2);
        sViewsWithIds.put(com.mch.artbasel.R.id.tv_event_name_label, 3);
        sViewsWithIds.put(com.mch.artbasel.R.id.vip_opening_label_layout, 4);
        sViewsWithIds.put(com.mch.artbasel.R.id.vip_opening_label_tv, 5);
        sViewsWithIds.put(com.mch.artbasel.R.id.vip_opening_value_tv, 6);
        sViewsWithIds.put(com.mch.artbasel.R.id.public_opening_label_layout, 7);
        sViewsWithIds.put(com.mch.artbasel.R.id.public_opening_label_tv, 8);
        sViewsWithIds.put(com.mch.artbasel.R.id.public_opening_value_tv, 9);
        sViewsWithIds.put(com.mch.artbasel.R.id.closing_date_label_layout, 10);
        sViewsWithIds.put(com.mch.artbasel.R.id.closing_date_label_tv, 11);
        sViewsWithIds.put(com.mch.artbasel.R.id.closing_value_tv, 12);
        sViewsWithIds.put(com.mch.artbasel.R.id.question_tv, 13);
        sViewsWithIds.put(com.mch.artbasel.R.id.log_in_tv, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public EventDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the 14 mapped ids. Adding an id here requires raising this
        // count and adding a matching cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EventDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The arguments follow the base
        // constructor's parameter order, not the slot order; for example, slot 10
        // (`closing_date_label_layout`) comes first and slot 1 (`ovr_root`) fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root FrameLayout; `setRootTag` then stores this binding on the
        // root view so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only resets the flag.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind has been requested but `executeBindings` has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so the bind pass only clears the flag, which
            // makes `hasPendingBindings` return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
