/*
 * Binds the views of an event list item layout to typed public fields so callers can reach them
 * without repeated lookups. inflate inflates that layout and hands its root to bind. bind finds
 * each of the thirteen required children by id in a fixed order and stops at the first one that is
 * absent. Because the constructor is private and only bind calls it, after all null checks have
 * passed, every public field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.details.EventFlowLabelsView;
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.view.widget.AspectRatioImageView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class CollectionEventItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot with its concrete FrameLayout type rather
     * than plain View.
     */
    private final FrameLayout rootView;

    public final AutoHideTextView accountName;
    public final AspectRatioImageView eventImage;
    public final ImageView eventImageUnavailable;
    public final EventFlowLabelsView eventLabelsFlowLayout;
    public final TextView eventSubtitle;
    public final EventTimePlaceView eventTimePlace;
    public final TextView eventTitle;
    public final ImageView infoIcon;
    public final TextView labelType;
    public final OrganiseView organiseLayout;
    public final LinearLayout unavailableLayout;
    public final TextView unavailableText;
    public final View unreadEventDot;

    /**
     * Private, so the only way to get an instance is through bind, which passes only views it has
     * already checked for null.
     */
    private CollectionEventItemBinding(FrameLayout rootView, AutoHideTextView accountName,
            AspectRatioImageView eventImage, ImageView eventImageUnavailable,
            EventFlowLabelsView eventLabelsFlowLayout, TextView eventSubtitle,
            EventTimePlaceView eventTimePlace, TextView eventTitle, ImageView infoIcon,
            TextView labelType, OrganiseView organiseLayout, LinearLayout unavailableLayout,
            TextView unavailableText, View unreadEventDot) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.eventImage = eventImage;
        this.eventImageUnavailable = eventImageUnavailable;
        this.eventLabelsFlowLayout = eventLabelsFlowLayout;
        this.eventSubtitle = eventSubtitle;
        this.eventTimePlace = eventTimePlace;
        this.eventTitle = eventTitle;
        this.infoIcon = infoIcon;
        this.labelType = labelType;
        this.organiseLayout = organiseLayout;
        this.unavailableLayout = unavailableLayout;
        this.unavailableText = unavailableText;
        this.unreadEventDot = unreadEventDot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CollectionEventItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // missing, and the exception message reads it from here.
        int id;
        // Any null lookup breaks out of this labelled block, which skips the remaining lookups and
        // the constructor and falls through to the throw. For example, if eventTitle is absent, id
        // holds the eventTitle id when the break runs, and the message ends with that id's
        // resource name. Views later in the order are never checked.
        missingId: {
            id = R.id.accountName;
            AutoHideTextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.eventImage;
            AspectRatioImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.eventImageUnavailable;
            ImageView eventImageUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (eventImageUnavailable == null) {
                break missingId;
            }

            id = R.id.eventLabelsFlowLayout;
            EventFlowLabelsView eventLabelsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventLabelsFlowLayout == null) {
                break missingId;
            }

            id = R.id.eventSubtitle;
            TextView eventSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (eventSubtitle == null) {
                break missingId;
            }

            id = R.id.eventTimePlace;
            EventTimePlaceView eventTimePlace = ViewBindings.findChildViewById(rootView, id);
            if (eventTimePlace == null) {
                break missingId;
            }

            id = R.id.eventTitle;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            // The layout id here is ic_info rather than infoIcon, so renaming the field leaves the
            // lookup unchanged. The ids for organiseLayout, unavailableLayout, unavailableText and
            // unreadEventDot also differ from their field names in the same way.
            id = R.id.ic_info;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.labelType;
            TextView labelType = ViewBindings.findChildViewById(rootView, id);
            if (labelType == null) {
                break missingId;
            }

            id = R.id.organise_layout;
            OrganiseView organiseLayout = ViewBindings.findChildViewById(rootView, id);
            if (organiseLayout == null) {
                break missingId;
            }

            id = R.id.unavailableLv;
            LinearLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (unavailableLayout == null) {
                break missingId;
            }

            id = R.id.unavailableTv;
            TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
            if (unavailableText == null) {
                break missingId;
            }

            id = R.id.unreadEventDotView;
            View unreadEventDot = ViewBindings.findChildViewById(rootView, id);
            if (unreadEventDot == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast assumes the root is a
            // FrameLayout and throws ClassCastException for any other root type.
            return new CollectionEventItemBinding((FrameLayout) rootView, accountName, eventImage,
                    eventImageUnavailable, eventLabelsFlowLayout, eventSubtitle, eventTimePlace,
                    eventTitle, infoIcon, labelType, organiseLayout, unavailableLayout, unavailableText,
                    unreadEventDot);
        }
        // getResourceName turns the stored numeric id into a readable resource name, so the
        // message identifies which view the layout lacks.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CollectionEventItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent still supply layout params
        // from the root's layout attributes. Attaching happens separately, so bind always receives
        // the same root view.
        View root = inflater.inflate(R.layout.viewholder_collection_event_list_item, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
