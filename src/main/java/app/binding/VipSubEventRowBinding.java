/*
 * Binds one VIP sub-event row layout, whose root is a LinearLayout, to its background image, a
 * view under new_card_view, and the date, time and title texts. inflate creates the row and calls
 * bind. bind looks up the five children in that order and returns a binding with all of them, or
 * throws a NullPointerException naming the first id not found.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mch.artbasel.R;

/**
 * A view binding for the {@code item_vip_sub_events_row} layout.
 */
public final class VipSubEventRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the Material ShapeableImageView found under bg_img.
     */
    @NonNull
    public final ShapeableImageView bgImage;

    /**
     * Held as a plain View, so bind only checks that some view carries new_card_view.
     */
    @NonNull
    public final View newCardView;

    @NonNull
    public final TextView subEventDateText;

    @NonNull
    public final TextView subEventTimeText;

    @NonNull
    public final TextView subEventTitleText;

    private VipSubEventRowBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView bgImage, @NonNull View newCardView,
            @NonNull TextView subEventDateText, @NonNull TextView subEventTimeText,
            @NonNull TextView subEventTitleText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.newCardView = newCardView;
        this.subEventDateText = subEventDateText;
        this.subEventTimeText = subEventTimeText;
        this.subEventTitleText = subEventTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipSubEventRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_vip_sub_events_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static VipSubEventRowBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves the failing id. If both date and
        // time are missing, only the date's id is named.
        missingId: {
            id = R.id.bg_img;
            ShapeableImageView bgImg = ViewBindings.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }
            id = R.id.new_card_view;
            View newCardView = ViewBindings.findChildViewById(rootView, id);
            if (newCardView == null) {
                break missingId;
            }
            id = R.id.subEventDateTv;
            TextView subEventDateTv = ViewBindings.findChildViewById(rootView, id);
            if (subEventDateTv == null) {
                break missingId;
            }
            id = R.id.subEventTimeTv;
            TextView subEventTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (subEventTimeTv == null) {
                break missingId;
            }
            id = R.id.subEventTitle;
            TextView subEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (subEventTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout. The locals map in order
            // to bgImage, newCardView, subEventDateText, subEventTimeText and subEventTitleText.
            return new VipSubEventRowBinding((LinearLayout) rootView, bgImg, newCardView,
                    subEventDateTv, subEventTimeTv, subEventTitle);
        }
        // The resource name, in package:type/name form, becomes part of the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
