/*
 * Concrete data binding for a gallery show layout with a RelativeLayout root and one FlowLayout
 * child. It declares no variables and tracks no observable fields. executeBindings therefore only
 * clears the dirty flags that invalidateAll sets, and the constructor calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;
import com.nex3z.flowlayout.FlowLayout;

public class GallerySectionBinding extends LayoutGalleryShowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as dirty. invalidateAll sets it to 1 and executeBindings
     * resets it to 0, which is the value hasPendingBindings tests.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.galleryShowLayout, 1);
    }

    public GallerySectionBinding(DataBindingComponent component, View view) {
        // mapBindings fills an array of two slots: slot 0 holds the root, and slot 1 holds the
        // view mapped to galleryShowLayout in viewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Not Used.
        return true;
    }

    private GallerySectionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (FlowLayout) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view and then schedules a first binding pass through
        // invalidateAll.
        setRootTag(view);
        invalidateAll();
    }
}
