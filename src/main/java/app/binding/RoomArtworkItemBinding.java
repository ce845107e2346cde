/*
 * Data-binding class for a FrameLayout-rooted item whose executeBindings updates no views. The
 * public constructor maps the view tree into an eight-slot array, hands slots 1 to 7 to the
 * superclass and keeps slot 0 as the root. dirtyFlags then tracks whether a rebind is pending, and
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public class RoomArtworkItemBinding extends SpecialShowroomEventsGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array mapBindings returns; slot 0
        // is the root, so seven entries plus the root give the size 8 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.visited_iv, 2);
        sViewsWithIds.put(R.id.coming_soon_view, 3);
        sViewsWithIds.put(R.id.coming_soon_tv, 4);
        sViewsWithIds.put(R.id.roomInsightsView, 5);
        sViewsWithIds.put(androidx.media.R.id.title, 6);
        sViewsWithIds.put(R.id.curator_view, 7);
    }

    @NonNull
    private final FrameLayout root;
    /**
     * Starts as -1, with every bit set; invalidateAll sets it to 1, executeBindings resets it to
     * 0, and hasPendingBindings reports true while it is non-zero.
     */
    private long dirtyFlags = -1L;

    public RoomArtworkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RoomArtworkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (FrameLayout) bindings[3], (CuratorView) bindings[7], (ImageView) bindings[1], (RoomInsightsView) bindings[5], (TextView) bindings[6], (ImageView) bindings[2]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts every variableId by returning true and stores nothing, so setting a variable
        // schedules no rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
