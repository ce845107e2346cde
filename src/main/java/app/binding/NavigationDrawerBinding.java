/*
 * Binds the navigation drawer layout, whose root is a ScrollView holding a header, a logo, a card
 * button, navigation entries, a badge and a final image. The public constructor maps every listed
 * id into an array slot. The private constructor casts each slot and passes it to the superclass
 * in that class's parameter order, then tags the root and marks the binding dirty. No variables
 * are bound, so a binding pass only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public class NavigationDrawerBinding extends NavigationDrawerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 hold the listed views, and slot 0 holds the root, which is why mapBindings
        // is asked for 19 entries. Adding an id means raising that count and adding its cast to
        // the super call.
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.artbasel_logo, 2);
        sViewsWithIds.put(R.id.drawer_vip_card_top, 3);
        sViewsWithIds.put(R.id.drawer_home, 4);
        sViewsWithIds.put(R.id.drawer_viewing_rooms, 5);
        sViewsWithIds.put(R.id.drawer_basel, 6);
        sViewsWithIds.put(R.id.drawer_miami, 7);
        sViewsWithIds.put(R.id.drawer_hong_kong, 8);
        sViewsWithIds.put(R.id.drawer_paris, 9);
        sViewsWithIds.put(R.id.drawer_global_guide, 10);
        sViewsWithIds.put(R.id.drawer_stories, 11);
        sViewsWithIds.put(R.id.drawer_my_events, 12);
        sViewsWithIds.put(R.id.drawer_events_and_exhibitions, 13);
        sViewsWithIds.put(R.id.my_events_badge, 14);
        sViewsWithIds.put(R.id.drawer_vouchers, 15);
        sViewsWithIds.put(R.id.drawer_sign_in, 16);
        sViewsWithIds.put(R.id.drawer_settings, 17);
        sViewsWithIds.put(R.id.drawer_ubs, 18);
    }

    private final android.widget.ScrollView mboundView0;

    /**
     * All bits set at construction makes hasPendingBindings true before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 2,
        // the logo, comes first, while slot 1, headerContainer, is passed as the seventeenth
        // argument. Slot 14, the badge, comes last as a MaterialBadgeTextView. A wrong slot or
        // cast here throws a ClassCastException at construction.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[12], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[11], (ImageView) bindings[18], (android.widget.TextView) bindings[5], (android.widget.Button) bindings[3], (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[1], (com.garlator.artbasel.view.widget.MaterialBadgeTextView) bindings[14]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);


        // Records this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // invalidate at the end
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass that reaches executeBindings, which returns the flags to 0.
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
