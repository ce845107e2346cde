/*
 * Binds a layout whose root is a LinearLayout holding a large image, a play icon and a text view,
 * and passes those views to the superclass. The public constructor maps the view tree into an
 * array by id. The private constructor casts the array slots, tags the root and marks everything
 * dirty. There are no variables or observed fields, so a binding pass only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class ArtworkImageBinding extends OvrArtworkHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the array filled by mapBindings, and slot 0 is the root. Three
        // ids therefore need an array of 4.
        sViewsWithIds.put(R.id.artwork_image_big, 1);
        sViewsWithIds.put(R.id.play_icon, 2);
        sViewsWithIds.put(R.id.pos, 3);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll narrows it
     * to 1.
     */
    private long mDirtyFlags = -1;

    public ArtworkImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArtworkImageBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The views go to the superclass in its parameter order: slot 1 is the big image, slot 2
        // the play icon and slot 3 the text view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);


        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        // invalidate at the end
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings, which sets the flags back to 0.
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
