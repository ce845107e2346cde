/*
 * Connects a room preview layout to the view fields declared in OvrRoomHeaderBinding, with no
 * bound variables of its own. The public constructor asks mapBindings for a nine-slot array, using
 * sViewsWithIds to place each listed child at indexes 1 to 8. The private constructor hands those
 * slots to the superclass in its parameter order and keeps slot 0 as the root FrameLayout.
 * mDirtyFlags tracks pending work: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public class ArtworkPreviewBinding extends OvrRoomHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; the casts in the private
        // constructor depend on these exact numbers, so bindings[8] must be the curator view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_iv, 1);
        sViewsWithIds.put(R.id.gradient_iv, 2);
        sViewsWithIds.put(R.id.room_insights_lv, 3);
        sViewsWithIds.put(R.id.roomInsightsView, 4);
        sViewsWithIds.put(R.id.room_title, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
        sViewsWithIds.put(R.id.play_icon, 7);
        sViewsWithIds.put(R.id.curator_view, 8);
    }
    /**
     * Starts at -1 so a fresh instance counts as pending; every read and write is synchronized on
     * this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since this layout declares no variables.
        return true;
    }

    public ArtworkPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ArtworkPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CuratorView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (RoomInsightsView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag left on the root view before setRootTag ties root to this binding.
        this.mboundView0.setTag(null);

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
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

}
