/*
 * Data binding for a QR scan screen that resolves fourteen views, from a camera preview and ripple
 * loader to guidelines and labels, and binds no data. mapBindings fills slots 0 to 13, and the
 * constructor passes them to BarcodeScanBinding in its parameter order; the base class keeps them
 * as fields. After tagging the root with this binding, it marks everything dirty. A later pass
 * clears the flag without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class ScanQrCodeBinding extends BarcodeScanBinding {

    // use this to include another binding
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view location
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because slot 0 holds the root, which the constructor passes as the
        // RelativeLayout argument. Thirteen ids plus the root give the 14 used by mapBindings.
        viewIndexes.put(R.id.layScanQrCode, 1);

        viewIndexes.put(R.id.layLinerForHeader, 2);

        viewIndexes.put(R.id.imgScanQrCodeClose, 3);

        viewIndexes.put(R.id.preview, 4);

        viewIndexes.put(R.id.view1, 5);

        viewIndexes.put(R.id.view2, 6);

        viewIndexes.put(R.id.guideline2, 7);

        viewIndexes.put(R.id.scanFrameTextView, 8);

        viewIndexes.put(R.id.scareFrameBelowLabel, 9);

        viewIndexes.put(R.id.guideline3, 10);

        viewIndexes.put(R.id.progress_view, 11);

        viewIndexes.put(R.id.rippleLoader, 12);

        viewIndexes.put(R.id.getting_things_lbl, 13);

    }

    private long dirtyFlags = -1L;


    public ScanQrCodeBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14,
                includedLayouts, viewIndexes));
    }

    private ScanQrCodeBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slot order and argument order differ: bindings[13] (getting_things_lbl) comes first, and
        // bindings[0], the root, is the eleventh argument. A new view needs both a slot here and a
        // matching base parameter.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[13], (androidx.constraintlayout.widget.Guideline) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[10], (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.garlator.artbasel.view.widget.CameraSourcePreview) bindings[4], (android.widget.LinearLayout) bindings[11], (com.garlator.artbasel.util.RippleViewLoader) bindings[12], (android.widget.TextView) bindings[8], (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[9], (android.view.View) bindings[5], (android.view.View) bindings[6]
            );
        // root layout field declared in the base binding
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag with no view updates, so hasPendingBindings becomes false after the
        // first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
