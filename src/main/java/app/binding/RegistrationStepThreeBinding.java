/*
 * Fills the view fields declared by NestedScrollBinding for the third registration step. The
 * public constructor asks mapBindings to collect views into a five-slot array and passes them to
 * the superclass. Slot 0 holds the root, and slots 1 to 4 hold the ids listed in sViewsWithIds. It
 * declares no variables: the dirty flag is set on invalidation and cleared when bindings execute,
 * and nothing is written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class RegistrationStepThreeBinding extends NestedScrollBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array; the casts in the constructor read
     * these same slots, for example emailSentDesc at 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.registration_step_three_label, 1);
        sViewsWithIds.put(R.id.emailSentDesc, 2);
        sViewsWithIds.put(R.id.enterCodeDesc, 3);
        sViewsWithIds.put(R.id.reSendCode, 4);
    }

    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before any read.
     */
    private long mDirtyFlags = -1;

    public RegistrationStepThreeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RegistrationStepThreeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: slots 2, 3, 0,
        // 4, 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // scrollView is slot 0, the root. Its tag is cleared here, and setRootTag then stores this
        // binding on the root.
        this.scrollView.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag and writes no view, so hasPendingBindings turns false after the first
     * pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
