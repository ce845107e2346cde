/*
 * Binds a confirmed slot item. bind looks up three required text views for guest, day and time
 * beneath a LinearLayout root, and inflate creates the layout detached before calling bind. The
 * container field is not looked up by id; it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipConfirmedSlotBinding implements ViewBinding {

    private final LinearLayout root;

    /**
     * Same object as root; bind passes the root view for both.
     */
    public final LinearLayout container;
    public final TextView guestText;
    public final TextView selectedDayText;
    public final TextView selectedTimeText;

    /**
     * container is the last parameter although its field is declared first, so the arguments in
     * bind must follow this order.
     */
    private VipConfirmedSlotBinding(
            @NonNull LinearLayout root,
            @NonNull TextView guestText,
            @NonNull TextView selectedDayText,
            @NonNull TextView selectedTimeText,
            @NonNull LinearLayout container) {
        this.root             = root;
        this.guestText        = guestText;
        this.selectedDayText  = selectedDayText;
        this.selectedTimeText = selectedTimeText;
        this.container        = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static VipConfirmedSlotBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so v is the layout root that bind casts to LinearLayout; parent must
        // be non-null when attachToParent is true.
        View v = inflater.inflate(R.layout.item_vip_confirmed_slot, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    @NonNull
    public static VipConfirmedSlotBinding bind(@NonNull View view) {
        int id;

        TextView guestText = ViewBindings.findChildViewById(view, id = R.id.bookTimeSlotGuest);
        if (guestText == null) return missing(view, id);

        TextView selectedDayText = ViewBindings.findChildViewById(view, id = R.id.bookTimeSlotSelectedDay);
        if (selectedDayText == null) return missing(view, id);

        TextView selectedTimeText = ViewBindings.findChildViewById(view, id = R.id.bookTimeSlotSelectedTime);
        if (selectedTimeText == null) return missing(view, id);

        // Both casts throw ClassCastException if view is not a LinearLayout; guestText is checked
        // first, so with all three views missing the error names bookTimeSlotGuest.
        return new VipConfirmedSlotBinding(
                (LinearLayout) view, guestText, selectedDayText, selectedTimeText,
                (LinearLayout) view);
    }

    private static VipConfirmedSlotBinding missing(View v, int id) {
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
