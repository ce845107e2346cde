/*
 * Binds a confirmation screen with a LinearLayout root: header views, message texts, a
 * RecyclerView and two parallel sets of included buttons prefixed h and v. inflate builds
 * R.layout.fragment_time_slot_confirmation and passes the root to bind. bind looks up each
 * required child in a fixed order and turns each included button layout into a ButtonTextBinding
 * or ButtonTextBinding2 holder. The first missing id stops the process with a NullPointerException
 * naming it, so no partial holder is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class TimeSlotConfirmationBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout closeView;

    @NonNull
    public final TextView dateSelectionTitle;

    @NonNull
    public final TextView descTv;

    /**
     * Included layout, so the field is its binding; the button's own views sit behind that
     * binding's fields.
     */
    @NonNull
    public final ButtonTextBinding hAddToCalendarBtn;

    @NonNull
    public final ButtonTextBinding hEditRsvp;

    @NonNull
    public final LinearLayout horizontalViews;

    @NonNull
    public final ImageView logoImg;

    /**
     * Same object as rootView; bind takes it by casting the root instead of searching for it.
     */
    @NonNull
    public final LinearLayout llConfirmation;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final RecyclerView recyclerviewSelectedDateTime;

    @NonNull
    public final LinearLayout timeSlotView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Same binding type as hAddToCalendarBtn but found under a different id, so the two are
     * separate views.
     */
    @NonNull
    public final ButtonTextBinding vAddToCalendarBtn;

    @NonNull
    public final ButtonTextBinding vEditRsvp;

    @NonNull
    public final LinearLayout verticalViews;

    /**
     * Uses ButtonTextBinding2 rather than ButtonTextBinding, so its fields differ from those of
     * the other four buttons.
     */
    @NonNull
    public final ButtonTextBinding2 viewVipTicket;

    private TimeSlotConfirmationBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout closeView,
            @NonNull TextView dateSelectionTitle, @NonNull TextView descTv,
            @NonNull ButtonTextBinding hAddToCalendarBtn, @NonNull ButtonTextBinding hEditRsvp,
            @NonNull LinearLayout horizontalViews, @NonNull ImageView logoImg,
            @NonNull LinearLayout llConfirmation, @NonNull TextView messageTv,
            @NonNull RecyclerView recyclerviewSelectedDateTime, @NonNull LinearLayout timeSlotView,
            @NonNull TextView titleTv, @NonNull RelativeLayout topLayout,
            @NonNull ButtonTextBinding vAddToCalendarBtn, @NonNull ButtonTextBinding vEditRsvp,
            @NonNull LinearLayout verticalViews, @NonNull ButtonTextBinding2 viewVipTicket) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.dateSelectionTitle = dateSelectionTitle;
        this.descTv = descTv;
        this.hAddToCalendarBtn = hAddToCalendarBtn;
        this.hEditRsvp = hEditRsvp;
        this.horizontalViews = horizontalViews;
        this.logoImg = logoImg;
        this.llConfirmation = llConfirmation;
        this.messageTv = messageTv;
        this.recyclerviewSelectedDateTime = recyclerviewSelectedDateTime;
        this.timeSlotView = timeSlotView;
        this.titleTv = titleTv;
        this.topLayout = topLayout;
        this.vAddToCalendarBtn = vAddToCalendarBtn;
        this.vEditRsvp = vEditRsvp;
        this.verticalViews = verticalViews;
        this.viewVipTicket = viewVipTicket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSlotConfirmationBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_time_slot_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static TimeSlotConfirmationBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order shown and id is set just before each, so a break reports the
        // earliest missing one; if both desc_tv and message_tv are absent, the message names
        // R.id.desc_tv.
        missingId: {
            id = R.id.close_view;
            LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.date_selection_title;
            TextView dateSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectionTitle == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.h_add_to_calendar_btn;
            View hAddToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
            if (hAddToCalendarBtn == null) {
                break missingId;
            }
            // Bound right after its lookup, so the holder stores a ButtonTextBinding rather than
            // the raw include root.
            ButtonTextBinding binding_hAddToCalendarBtn = ButtonTextBinding.bind(hAddToCalendarBtn);

            id = R.id.h_edit_rsvp;
            View hEditRsvp = ViewBindings.findChildViewById(rootView, id);
            if (hEditRsvp == null) {
                break missingId;
            }
            ButtonTextBinding binding_hEditRsvp = ButtonTextBinding.bind(hEditRsvp);

            id = R.id.horizontal_views;
            LinearLayout horizontalViews = ViewBindings.findChildViewById(rootView, id);
            if (horizontalViews == null) {
                break missingId;
            }

            id = R.id.logo_img;
            ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id.message_tv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.recyclerview_selected_date_time;
            RecyclerView recyclerviewSelectedDateTime = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewSelectedDateTime == null) {
                break missingId;
            }

            id = R.id.time_slot_view;
            LinearLayout timeSlotView = ViewBindings.findChildViewById(rootView, id);
            if (timeSlotView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is taken by cast midway through the lookups, so a root that is not a
            // LinearLayout fails with ClassCastException only after all earlier children were
            // found.
            LinearLayout llConfirmation = (LinearLayout) rootView;

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.v_add_to_calendar_btn;
            View vAddToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
            if (vAddToCalendarBtn == null) {
                break missingId;
            }
            ButtonTextBinding binding_vAddToCalendarBtn = ButtonTextBinding.bind(vAddToCalendarBtn);

            id = R.id.v_edit_rsvp;
            View vEditRsvp = ViewBindings.findChildViewById(rootView, id);
            if (vEditRsvp == null) {
                break missingId;
            }
            ButtonTextBinding binding_vEditRsvp = ButtonTextBinding.bind(vEditRsvp);

            id = R.id.vertical_views;
            LinearLayout verticalViews = ViewBindings.findChildViewById(rootView, id);
            if (verticalViews == null) {
                break missingId;
            }

            id = R.id.view_vip_ticket;
            View viewVipTicket = ViewBindings.findChildViewById(rootView, id);
            if (viewVipTicket == null) {
                break missingId;
            }
            // The last child; reaching the return means all sixteen lookups succeeded.
            ButtonTextBinding2 binding_viewVipTicket = ButtonTextBinding2.bind(viewVipTicket);

            return new TimeSlotConfirmationBinding2((LinearLayout) rootView, closeView, dateSelectionTitle,
                    descTv, binding_hAddToCalendarBtn, binding_hEditRsvp, horizontalViews, logoImg,
                    llConfirmation, messageTv, recyclerviewSelectedDateTime, timeSlotView, titleTv,
                    topLayout, binding_vAddToCalendarBtn, binding_vEditRsvp, verticalViews,
                    binding_viewVipTicket);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
