/*
 * Binds a room artist details layout with a FrameLayout root. mapBindings fills a ten-slot array,
 * nine views go to the superclass in the order its constructor expects, and slot 0 is kept as
 * rootFrame. No variables or observable fields exist, so the only state is the dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;
import com.nex3z.flowlayout.FlowLayout;

public class RoomArtistDetailsBinding extends SpecialSectorRoomsHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids 1 to 9 fix where each view lands in the bindings array; the private constructor reads
     * those same indices, so both must change together.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.black_overlay, 2);
        viewIdMap.put(R.id.white_overlay, 3);
        viewIdMap.put(R.id.curator_view, 4);
        viewIdMap.put(R.id.flowLayoutGalleryTitle, 5);
        viewIdMap.put(R.id.gallery_presents, 6);
        viewIdMap.put(R.id.roomInsightsView, 7);
        viewIdMap.put(R.id.artwork_title_year_tv, 8);
        viewIdMap.put(R.id.artistName, 9);
    }
    // pending-rebind flags; non-zero means bindings still have to run
    private long dirtyFlags = -1L;
    // views
    private final FrameLayout rootFrame;

    public RoomArtistDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one slot for the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private RoomArtistDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers: slot 9
        // (artistName) comes first and slot 1 (image) seventh.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (CuratorView) bindings[4]
                , (FlowLayout) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
                , (RoomInsightsView) bindings[7]
                , (ImageView) bindings[3]
                );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1, which has all bits set, with a single bit; only the
                // fact that it is non-zero matters until executeBindings clears it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
