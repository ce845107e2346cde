/*
 * Data-binding class for a room insights item. It maps four tagged child views plus the root and
 * passes them to AbstractRoomInsightsBinding. It has no variables or expressions, so its dirty
 * flag only records whether a rebind is pending: the constructor marks it through invalidateAll,
 * and executeBindings clears it.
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

import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public class RoomInsightsItemBinding extends AbstractRoomInsightsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViews;

    static {
        // Maps view ids to slots in the array mapBindings returns; slot 0 holds the root
        // container, so these ids take slots 1 to 4 and the array size passed below is 5.
        sparseViews = new SparseIntArray();
        sparseViews.put(R.id.image, 1);
        sparseViews.put(R.id.roomInsightsView, 2);
        sparseViews.put(R.id.year_tv, 3);
        sparseViews.put(R.id.artist_name, 4);
    }

    @NonNull
    private final FrameLayout rootContainer;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0.
     */
    private long dirtyFlags = -1L;

    public RoomInsightsItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseViews));
    }

    private RoomInsightsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered. The array slots are
        // cast to the view classes the superclass constructor expects.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (RoomInsightsView) bindings[2]
                , (TextView) bindings[3]);
        this.rootContainer = (FrameLayout) bindings[0];
        // Clears the tag that data binding reads on the container while mapping views.
        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on the binding so that invalidateAll, hasPendingBindings and
        // executeBindings see one consistent value across threads.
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
        return true;
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so marking the work done is the whole rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
