/*
 * Data-binding class for the VIP home screen. It maps a 22-slot view array into
 * NewHomeFragmentBinding, including one tile_home layout bound as a nested CardSectionBinding. It
 * declares no variables, so its work is keeping the nested binding in step. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to roomsSection, and a
 * change reported from observable slot 0 sets this binding's dirty bit.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;
import com.viewpagerindicator.LinePageIndicator;

public class VipHomeBinding extends NewHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseViews;

    // bit 0: the included tile_home binding changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        // The count matches the 22-slot bindings array. setIncludes states that the view in slot 1
        // contains an include of tile_home, whose binding is placed in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(22);
        includes.setIncludes(1, new String[]{"tile_home"}, new int[]{3}, new int[]{R.layout.tile_home});
        // Maps view ids to array slots. Slots 0, 1 and 3 are not listed here; slot 3 is filled
        // from the include declared above.
        sparseViews = new SparseIntArray();
        sparseViews.put(R.id.space5, 2);
        sparseViews.put(R.id.swipeToRefresh, 4);
        sparseViews.put(R.id.parent_layout, 5);
        sparseViews.put(R.id.show_shortcut_layout, 6);
        sparseViews.put(R.id.space1, 7);
        sparseViews.put(R.id.layout_vip_cards, 8);
        sparseViews.put(R.id.txtVipCardKey, 9);
        sparseViews.put(R.id.vip_img, 10);
        sparseViews.put(R.id.space2, 11);
        sparseViews.put(R.id.layout_redeem_InvitationKey, 12);
        sparseViews.put(R.id.txtRedeemInvitationKey, 13);
        sparseViews.put(R.id.redeem_img, 14);
        sparseViews.put(R.id.empty_view, 15);
        sparseViews.put(R.id.space3, 16);
        sparseViews.put(R.id.promotional_layout, 17);
        sparseViews.put(R.id.promotions_pager, 18);
        sparseViews.put(R.id.circlePageIndicator, 19);
        sparseViews.put(R.id.space4, 20);
        sparseViews.put(R.id.near_me_cities_layout, 21);
    }

    public VipHomeBinding(@NonNull final DataBindingComponent bindingComponent,
                          @NonNull View root) {
        // mapBindings walks the root's tree once and fills the array that the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, sparseViews));
    }

    private VipHomeBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // One observable slot is reserved, and onFieldChange treats slot 0 as a
        // CardSectionBinding. Slot 2 is null-checked before SpacerBinding.bind, so that argument
        // is null when mapBindings found no view for it.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (LinePageIndicator) bindings[19]
                , (FrameLayout) bindings[0]
                , (FrameLayout) bindings[15]
                , (CardView) bindings[12]
                , (CardView) bindings[8]
                , (FrameLayout) bindings[21]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[17]
                , (ViewPager) bindings[18]
                , (ImageView) bindings[14]
                , (FrameLayout) bindings[6]
                , (View) bindings[7]
                , (View) bindings[11]
                , (View) bindings[16]
                , (View) bindings[20]
                , bindings[2] != null ? SpacerBinding.bind((View) bindings[2]) : null
                , (CardSectionBinding) bindings[3]
                , (SwipeRefreshLayout) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
        );
        // Clears the tags data binding used while mapping, so they do not stay on these views.
        this.headerLayout.setTag(null);
        this.rootLayout.setTag(null);

        // Registers roomsSection as nested inside this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.roomsSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit 0 is folded into the full rebind.
            mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately.
        roomsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (roomsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested binding observes with the same lifecycle.
        roomsSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CardSectionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CardSectionBinding ViewModel, int fieldId) {
        // Only field id 0 marks bit 0 and returns true, which asks for a rebind; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the nested run, so a change that arrives during it sets
            // fresh bits instead of being lost.
            mDirtyFlags = 0;
        }

        // Runs the nested binding's pending work now rather than waiting for its own scheduled
        // pass.
        ViewDataBinding.executeBindingsOn(roomsSection);
    }
}
