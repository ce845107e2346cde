/*
 * Data binding for a location item layout that binds no variables, so its rebind cycle only sets
 * and clears a dirty flag. The constructor maps the view tree into a six-slot array, with slots 1
 * to 5 taken from sViewsWithIds, and hands all six views to the parent class. The slot-0
 * RelativeLayout becomes the parent's container field. invalidateAll marks the binding dirty and
 * requests a rebind; executeBindings clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class LocationItemBinding2 extends MyLocationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        // The title slot uses the ID from androidx.media's R class, not the app's R.
        sViewsWithIds.put(androidx.media.R.id.title, 2);
        sViewsWithIds.put(R.id.refresh_icon, 3);
        sViewsWithIds.put(R.id.title_mylocation, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }

    /**
     * -1 has every bit set, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1;

    public LocationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 plus the five ID slots above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LocationItemBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slots 5, 1,
        // 0, 3, 2, 4. A view of another type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // container is the slot-0 view. Clearing its tag frees the tag mapBindings used to find
        // it.
        this.container.setTag(null);
        setRootTag(root);
        // Starts dirty, so one binding pass runs before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; the lock keeps reads in hasPendingBindings consistent.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variableId as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }

}
