/*
 * Fills the voucher item fields declared by ArtworkItemBinding from an existing view. mapBindings
 * gathers fourteen slots: slot 0 is the root LinearLayout, which is kept privately, and slots 1 to
 * 13 are the ids in sViewsWithIds. The constructor hands those views to the superclass in its
 * parameter order, tags the root and marks the binding dirty. With no variables declared,
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class VoucherBinding extends ArtworkItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings; slot numbers must match the casts below, so arrow at 12
     * becomes the first ImageView argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voucher_bg, 1);
        sViewsWithIds.put(R.id.logoImgLayout, 2);
        sViewsWithIds.put(R.id.logo_img, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.date_tv, 5);
        // This title id comes from the androidx.media R class rather than the app's own R.
        sViewsWithIds.put(androidx.media.R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.status_lyt, 8);
        sViewsWithIds.put(R.id.status_tv, 9);
        sViewsWithIds.put(R.id.voucher_code_tv, 10);
        sViewsWithIds.put(R.id.status_desc, 11);
        sViewsWithIds.put(R.id.arrow, 12);
        sViewsWithIds.put(R.id.voucher_progress, 13);
    }

    /**
     * Set to 1 by invalidateAll during construction and cleared by executeBindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Root of the layout at slot 0; it is not passed to the superclass, so it is held here.
     */
    private final android.widget.LinearLayout mboundView0;

    public VoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VoucherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: 12, 5, 7, 3, 2, 11, 8, 9, 4, 6, 1, 10,
        // 13.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled and ignores the value.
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
