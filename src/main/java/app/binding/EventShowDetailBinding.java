/*
 * Data-binding class for the event show-detail layout, with no variables or observed fields. The
 * public constructor uses mapBindings to collect 17 views: slot 0 is the root and slots 1 to 16
 * are set by viewIdIndex. The private constructor passes the slots to the base class and keeps the
 * root itself. pendingFlags is shared under the instance lock by invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class EventShowDetailBinding extends EventShowDetailBindingBase {
    /**
     * No included layouts, so null goes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    private long pendingFlags = -1;
    /**
     * Kept in this class from slot 0 of the mapped array, so its tag can be cleared here.
     */
    private final RelativeLayout rootLayout;

    // Maps each view id to its index in the bindings array.
    static {
        viewIdIndex.put(R.id.preview_iv,1);
        viewIdIndex.put(R.id.gradient_iv,2);
        viewIdIndex.put(R.id.ongoing_top_layout,3);
        viewIdIndex.put(R.id.event_name_tv,4);
        viewIdIndex.put(R.id.show_time_label,5);
        viewIdIndex.put(R.id.ongoing_bottom_layout,6);
        viewIdIndex.put(R.id.vip_preview_login,7);
        viewIdIndex.put(R.id.vip_bottom_layout,8);
        viewIdIndex.put(R.id.vip_label_tv,9);
        viewIdIndex.put(R.id.show_state_tv,10);
        viewIdIndex.put(R.id.vip_signin_btn,11);
        viewIdIndex.put(R.id.view1,12);
        viewIdIndex.put(R.id.show_status_tv,13);
        viewIdIndex.put(R.id.show_status_countdown_value_label,14);
        viewIdIndex.put(R.id.show_description,15);
        viewIdIndex.put(R.id.blank_view_tab_view,16);
    }

    public EventShowDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the root plus the 16 ids in viewIdIndex; the count has to grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdIndex));
    }
    private EventShowDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor's parameters, not the slot numbers. For example,
        // blank_view_tab_view in slot 16 is the first argument, as a plain View, and
        // vip_signin_btn in slot 11 comes last as a LoadingButton.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garlator.artbasel.view.widget.LoadingButton) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared; setRootTag then stores this binding on the root, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag before requestRebind so that hasPendingBindings is already true
                // while the rebind is queued.
                pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and returns true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Binds no values; it only resets the flags so that no work stays pending.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
