/*
 * Concrete binding for the login form, built on FormBinding and declaring no variables. The public
 * constructor has mapBindings fill a ten-slot array, with the NestedScrollView root at index 0 and
 * the nine views listed in sViewsWithIds at their indexes. The private constructor casts those
 * slots into FormBinding's fields and keeps the root for itself. Rebinding only toggles the dirty
 * flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class LoginBinding extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array indexes, not parameter positions: the super call takes them in another
        // order, e.g. emailId at 8 comes first and hello_tv at 1 second.
        sViewsWithIds.put(R.id.hello_tv, 1);
        sViewsWithIds.put(R.id.login_link_desc, 2);
        sViewsWithIds.put(R.id.magic_login, 3);
        sViewsWithIds.put(R.id.or_text, 4);
        sViewsWithIds.put(R.id.loginDescLabel, 5);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.emailId, 8);
        sViewsWithIds.put(R.id.submit_login, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public LoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.garlator.artbasel.view.widget.CustomFontTextInputLayout) bindings[6]
            , (com.garlator.artbasel.view.widget.LoadingButton) bindings[9]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes a concurrent hasPendingBindings see the cleared value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
