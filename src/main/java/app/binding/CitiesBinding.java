/*
 * Data-binding class for a layout with five id-bearing containers plus a SwipeRefreshLayout in
 * slot 0, exposing no variables and evaluating no expressions. The constructor maps the view tree
 * into a six-slot array, hands the typed views to the JalvoVoBinding superclass, and marks the
 * binding dirty; executeBindings only clears that dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mch.artbasel.R;

public class CitiesBinding extends JalvoVoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings; 1 after
     * invalidateAll, 0 once bindings have run.
     */
    private long mDirtyFlags = -1L;

    static {
        // Assigns array slots 1 to 5 to these ids; the constructor reads them back by the same
        // indices.
        sViewsWithIds.put(R.id.my_location_container, 1);
        sViewsWithIds.put(R.id.all_cities_container, 2);
        sViewsWithIds.put(R.id.featured_event_container, 3);
        sViewsWithIds.put(R.id.upcoming_events_container, 4);
        sViewsWithIds.put(R.id.new_events_container, 5);
    }

    public CitiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, (int)6, sIncludes, sViewsWithIds));
    }

    private CitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[5]
                , (SwipeRefreshLayout) bindings[0]
                , (FrameLayout) bindings[4]
        );
        // Clears the data-binding tag left on this view once it has been mapped.
        this.guideRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
