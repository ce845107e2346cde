/*
 * Binds a layout with a RelativeLayout root that holds a single-view LinearLayout, a rectangle
 * image, an insights text view and a multiple-view FlowLayout. It maps those ids into array slots
 * and hands the cast views to the superclass. It tags the root and marks the binding dirty at
 * construction. With no variables or observed fields, a binding pass only resets the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class ViewingRoomInsightsBinding extends RoomInsightsViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so four ids need the array of 5 requested from mapBindings.
        sViewsWithIds.put(R.id.singleViewLyt, 1);
        sViewsWithIds.put(R.id.rect_view, 2);
        sViewsWithIds.put(R.id.room_insights, 3);
        sViewsWithIds.put(R.id.multipleViewLyt, 4);
    }

    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits set means hasPendingBindings is true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ViewingRoomInsightsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewingRoomInsightsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. Slot 4, the
        // FlowLayout for multipleViewLyt, is passed first, and slot 1, singleViewLyt, last. A cast
        // that does not match the layout throws a ClassCastException here.
        super(bindingComponent, root, 0
                , (com.nex3z.flowlayout.FlowLayout) bindings[4], (ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);


        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // invalidate at the end
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings, which sets the flags back to 0.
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
    public boolean setVariable(int variableId, Object variable)  {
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
}
