/*
 * Concrete data binding for a price range filter layout that resolves views but binds no data. The
 * constructor maps the layout's tagged views into a ten-slot array and hands them to
 * RangeSelectionBinding in that class's parameter order. It then tags the root with this binding
 * and marks it dirty. Because executeBindings only clears the flag, each rebind pass does no view
 * work.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class PriceFilterBinding extends RangeSelectionBinding {

    // use this to include another binding
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view location
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Maps each id to its slot in the bindings array. Slot 0 is kept for the root, so these
        // run from 1 to 9 and the array size passed below is 10.
        viewIndexes.put(R.id.what_s_your, 1);

        viewIndexes.put(R.id.rangeSeekBar, 2);

        viewIndexes.put(R.id.min_layout, 3);

        viewIndexes.put(R.id.min_label_tv, 4);

        viewIndexes.put(R.id.min_tv, 5);

        viewIndexes.put(R.id.max_layout, 6);

        viewIndexes.put(R.id.max_label_tv, 7);

        viewIndexes.put(R.id.max_tv, 8);

        viewIndexes.put(R.id.apply_filters, 9);

    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1. Any nonzero
     * value means a rebind is pending.
     */
    private long dirtyFlags = -1L;

    // views

    @NonNull
    private final android.widget.LinearLayout rootLayout;


    public PriceFilterBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
                includedLayouts, viewIndexes));
    }

    private PriceFilterBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order: bindings[7]
        // (max_label_tv) goes first. Local field count 0 means nothing is observed.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[5], (com.garlator.artbasel.util.rangeseekbar.RangeSeekBar) bindings[2], (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout after mapping has read it. setRootTag then stores this
        // binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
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
