/*
 * Provides a data-binding implementation whose views are handed to SpecialShowroomEventsBinding.
 * The public constructor has mapBindings collect tagged views into a seventeen-slot array, and the
 * private constructor casts each slot to its view type for the superclass. mDirtyFlags, guarded by
 * this, records whether a rebind is pending. invalidateAll sets it and requests a rebind;
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class RoomInsightsLayoutBinding extends SpecialShowroomEventsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.artist_name maps to
     * 13, and bindings[13] is the first TextView passed to the superclass.
     */
    private static final SparseIntArray VIEW_IDS_ = new SparseIntArray();
    static {
        VIEW_IDS_.put(R.id.image, 1);
        VIEW_IDS_.put(R.id.coming_soon_view, 2);
        VIEW_IDS_.put(R.id.coming_soon_tv, 3);
        VIEW_IDS_.put(R.id.unavailableLv, 4);
        VIEW_IDS_.put(R.id.unavailableTv, 5);
        VIEW_IDS_.put(R.id.ic_info, 6);
        VIEW_IDS_.put(R.id.imageUnavailable, 7);
        VIEW_IDS_.put(R.id.at_fair_view, 8);
        VIEW_IDS_.put(R.id.online_exclusive, 9);
        VIEW_IDS_.put(R.id.visited_tv, 10);
        VIEW_IDS_.put(R.id.roomInsightsView, 11);
        VIEW_IDS_.put(R.id.artwork_title, 12);
        VIEW_IDS_.put(R.id.artist_name, 13);
        VIEW_IDS_.put(R.id.gallery_name, 14);
        VIEW_IDS_.put(R.id.curator_view, 15);
        VIEW_IDS_.put(R.id.organise_layout, 16);
    }
    /**
     * Starts at -1, so every bit is set before the first invalidateAll. Any nonzero value makes
     * hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public RoomInsightsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array size: slot 0, which is cast to FrameLayout as imageContainer, plus the
        // sixteen slots listed in VIEW_IDS_. INCLUDES is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS_));
    }

    private RoomInsightsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (com.garlator.artbasel.newfeature.utils.customview.AtFairView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (com.garlator.artbasel.newfeature.utils.customview.CuratorView) bindings[15]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive) bindings[9]
                , (com.garlator.artbasel.newfeature.utils.customview.OrganiseView) bindings[16]
                , (com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView) bindings[11]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
        );
        // Clears the tag that mapBindings read to locate this view. setRootTag then stores this
        // binding on root so it can later be retrieved from the view.
        this.imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; the library runs executeBindings
        // later, which resets the flags to 0.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
