/*
 * Binds a layout rooted in a SwipeRefreshLayout that holds a list, an empty view, a network-error
 * container, a load-more progress bar and a back-to-top button. mapBindings fills seven slots, and
 * the private constructor reorders them into the argument order of BaseZalreVexBinding. The dirty
 * flag only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable;
import com.mch.artbasel.R;

public class ZalreVexBinding2 extends BaseZalreVexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers map ids to array indices, not to argument order: R.id.backtoTopButton fills
        // slot 6, yet it is passed first, as the FloatingActionButtonExpandable.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.online_braterio_root, 1);
        sViewsWithIds.put(R.id.listRecyclerView, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.network_error_container, 4);
        sViewsWithIds.put(R.id.loadMoreProgress, 5);
        sViewsWithIds.put(R.id.backtoTopButton, 6);
    }

    public ZalreVexBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ZalreVexBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButtonExpandable) bindings[6]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            );
        // swipeRefreshLayout is the base-class field filled from slot 0, the root; its tag is
        // cleared before setRootTag records this binding on the root.
        this.swipeRefreshLayout.setTag(null);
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
            // Resets the flag without touching any view, so hasPendingBindings returns false after
            // the first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
