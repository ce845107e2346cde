/*
 * Binds a card layout through the data-binding base class. A static table maps twelve view ids to
 * slots 2 to 13, mapBindings fills a fourteen-slot array from the inflated tree, and the private
 * constructor passes the cast slots to ContentViewDataBinding. No variables or observable fields
 * are bound, so the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll sets a
 * flag and executeBindings clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class EventCardBinding extends ContentViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_online_braterio_closing_countdown, 2);
        sViewsWithIds.put(R.id.ll_online_braterio_opening_countdown, 3);
        sViewsWithIds.put(R.id.parentLyt, 4);
        sViewsWithIds.put(R.id.preview_iv, 5);
        sViewsWithIds.put(R.id.gallery_name_ll, 6);
        sViewsWithIds.put(R.id.room_insights_view, 7);
        sViewsWithIds.put(R.id.gallery_name_tv, 8);
        sViewsWithIds.put(R.id.title_view, 9);
        sViewsWithIds.put(R.id.event_name_tv, 10);
        sViewsWithIds.put(R.id.event_artist_name_tv, 11);
        sViewsWithIds.put(R.id.description_tv, 12);
        sViewsWithIds.put(R.id.access_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @SuppressWarnings("unchecked")
    public EventCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 14: slots 0 and 1 come from tags, and slots 2 to 13 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EventCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 hold the roots of included layouts. They are wrapped in their own bindings
        // only when present, so those two arguments may be null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (bindings[2] != null) ? ClosingInfoBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? CountdownBinding.bind((View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the root and the content frame removes the markers mapBindings
        // read. setRootTag then stores this binding on the root so it can be found from the view
        // later.
        this.mboundView0.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // This runs last so the first rebind is requested only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only clears the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
