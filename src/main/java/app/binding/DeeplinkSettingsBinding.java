/*
 * Binds the deeplink settings bottom-sheet layout to its parent binding type, handing it the
 * title, the description and two LoadingButton actions. The public constructor lets mapBindings
 * collect the root and four id-mapped children into a five-slot array. The private constructor
 * then casts those slots into the superclass fields. No variables are declared, so the binding
 * cycle only moves mDirtyFlags from 1 after invalidateAll to 0 after executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class DeeplinkSettingsBinding extends DeeplinkPermissionBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();

    static {
        viewIdToIndex.put(R.id.deeplink_title_Tv, 1);
        viewIdToIndex.put(R.id.deeplink_desc_tv, 2);
        viewIdToIndex.put(R.id.cancelCTA, 3);
        viewIdToIndex.put(R.id.openSettingCTA, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DeeplinkSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private DeeplinkSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (com.garlator.artbasel.view.widget.LoadingButton) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view after the root layout's own tag is cleared;
        // invalidateAll then marks the binding dirty and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
