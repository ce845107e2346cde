/*
 * Binds a list item layout through mapBindings into a six-slot array and passes every slot, root
 * included, to the superclass constructor. With no variables, the binding's only state is the
 * dirty flag, which invalidateAll sets before requesting a rebind and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class SubParentItemBinding extends CardSectionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id's number is its index in the bindings array; title is resolved from the
     * androidx.media R class rather than the app's own.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.sub_parent_ll, 2);
        viewIdMap.put(androidx.media.R.id.title, 3);
        viewIdMap.put(R.id.arrow, 4);
        viewIdMap.put(R.id.all_tag, 5);
    }
    // pending-rebind flags; non-zero means bindings still have to run
    private long dirtyFlags = -1L;

    public SubParentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private SubParentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                );
        // Clears the tag on the superclass's topLayout view after mapping, then registers this
        // binding on root.
        this.topLayout.setTag(null);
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
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
