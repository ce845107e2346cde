/*
 * Binds the exhibition details layout. bind looks up fourteen required descendants of a
 * NestedScrollView root by id, in a fixed order, and throws on the first one that is absent,
 * naming it by resource name. inflate creates the layout detached, optionally adds it to the
 * parent, then runs bind. The root is stored twice, as root and as scrollView, so callers can
 * reach it under either name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.details.EventFlowLabelsView;
import com.garlator.artbasel.feature.event.details.location.directions.ExhibitionGetDirectionsView;
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.feature.event.details.titles.EventTitlesView;
import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView;
import com.garlator.artbasel.newfeature.utils.customview.address.ExhibitionAddressView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class ExhibitionDetailsBinding implements ViewBinding {

    /**
     * The inflated root; getRoot returns it, and scrollView refers to the same object.
     */
    private final NestedScrollView root;

    public final AutoHideTextView accountNameText;
    public final ExhibitionAddressView addressesView;
    public final ArtworkAttachmentView artworkAttachmentsView;
    public final LinearLayout contentLayout;
    public final AutoHideTextView descriptionText;
    public final LinearLayout directionsContainer;
    public final TextView disclaimerText;
    public final EventFlowLabelsView eventLabelsView;
    public final ExhibitionGetDirectionsView getDirectionsView;
    public final TextView labelDirectionsText;
    public final ProgressBar loadingIndicator;
    /**
     * Not looked up by id: bind sets it to the root view itself.
     */
    public final NestedScrollView scrollView;
    public final EventTimePlaceView timePlaceView;
    public final EventTitlesView titlesView;
    public final TextView typeText;

    /**
     * Parameter order must match the argument order in bind; the types alone do not catch a swap
     * between two views of the same type, such as the two AutoHideTextViews or the two
     * LinearLayouts.
     */
    private ExhibitionDetailsBinding(
            @NonNull NestedScrollView root,
            @NonNull AutoHideTextView accountNameText,
            @NonNull ExhibitionAddressView addressesView,
            @NonNull ArtworkAttachmentView artworkAttachmentsView,
            @NonNull LinearLayout contentLayout,
            @NonNull AutoHideTextView descriptionText,
            @NonNull LinearLayout directionsContainer,
            @NonNull TextView disclaimerText,
            @NonNull EventFlowLabelsView eventLabelsView,
            @NonNull ExhibitionGetDirectionsView getDirectionsView,
            @NonNull TextView labelDirectionsText,
            @NonNull ProgressBar loadingIndicator,
            @NonNull NestedScrollView scrollView,
            @NonNull EventTimePlaceView timePlaceView,
            @NonNull EventTitlesView titlesView,
            @NonNull TextView typeText) {
        this.root                  = root;
        this.accountNameText       = accountNameText;
        this.addressesView         = addressesView;
        this.artworkAttachmentsView = artworkAttachmentsView;
        this.contentLayout         = contentLayout;
        this.descriptionText       = descriptionText;
        this.directionsContainer   = directionsContainer;
        this.disclaimerText        = disclaimerText;
        this.eventLabelsView       = eventLabelsView;
        this.getDirectionsView     = getDirectionsView;
        this.labelDirectionsText   = labelDirectionsText;
        this.loadingIndicator      = loadingIndicator;
        this.scrollView            = scrollView;
        this.timePlaceView         = timePlaceView;
        this.titlesView            = titlesView;
        this.typeText              = typeText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() { return root; }

    public static ExhibitionDetailsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs; parent still supplies layout params.
        android.view.View v = inflater.inflate(R.layout.fragment_exhibition_details, parent, false);
        // Requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    public static ExhibitionDetailsBinding bind(@NonNull android.view.View view) {
        // Each lookup assigns id before searching, so when a view is missing, id names it.
        int id;

        // findChildViewById returns null when the id is not among the descendants of view; missing
        // then throws, and the return only satisfies the compiler.
        AutoHideTextView accountNameText = ViewBindings.findChildViewById(view, id = R.id.accountName);
        if (accountNameText == null) return missing(view, id);

        ExhibitionAddressView addressesView = ViewBindings.findChildViewById(view, id = R.id.addresses);
        if (addressesView == null) return missing(view, id);

        ArtworkAttachmentView artworkAttachmentsView = ViewBindings.findChildViewById(view, id = R.id.artwork_attachments);
        if (artworkAttachmentsView == null) return missing(view, id);

        // The content_view id is bound to the field contentLayout; field names differ from ids
        // here and in several other lookups.
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id = R.id.content_view);
        if (contentLayout == null) return missing(view, id);

        AutoHideTextView descriptionText = ViewBindings.findChildViewById(view, id = R.id.description);
        if (descriptionText == null) return missing(view, id);

        LinearLayout directionsContainer = ViewBindings.findChildViewById(view, id = R.id.directions_container);
        if (directionsContainer == null) return missing(view, id);

        TextView disclaimerText = ViewBindings.findChildViewById(view, id = R.id.disclaimer);
        if (disclaimerText == null) return missing(view, id);

        EventFlowLabelsView eventLabelsView = ViewBindings.findChildViewById(view, id = R.id.eventLabels);
        if (eventLabelsView == null) return missing(view, id);

        ExhibitionGetDirectionsView getDirectionsView = ViewBindings.findChildViewById(view, id = R.id.get_directions);
        if (getDirectionsView == null) return missing(view, id);

        TextView labelDirectionsText = ViewBindings.findChildViewById(view, id = R.id.label_directions_tv);
        if (labelDirectionsText == null) return missing(view, id);

        // loadingIndicator is required like the others, so a layout without it fails here.
        ProgressBar loadingIndicator = ViewBindings.findChildViewById(view, id = R.id.loading_indicator);
        if (loadingIndicator == null) return missing(view, id);

        // Taken from the root rather than searched for, so no null check is needed; the cast
        // throws ClassCastException if view is not a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) view;

        // Lookups resume after the root assignment; their order only decides which missing view is
        // reported when several are absent.
        EventTimePlaceView timePlaceView = ViewBindings.findChildViewById(view, id = R.id.time_place);
        if (timePlaceView == null) return missing(view, id);

        EventTitlesView titlesView = ViewBindings.findChildViewById(view, id = R.id.titles);
        if (titlesView == null) return missing(view, id);

        TextView typeText = ViewBindings.findChildViewById(view, id = R.id.type_tv);
        if (typeText == null) return missing(view, id);

        // view is passed both as root and, through scrollView, as the scroll view field.
        return new ExhibitionDetailsBinding(
                (NestedScrollView) view,
                accountNameText, addressesView, artworkAttachmentsView, contentLayout,
                descriptionText, directionsContainer, disclaimerText, eventLabelsView,
                getDirectionsView, labelDirectionsText, loadingIndicator, scrollView,
                timePlaceView, titlesView, typeText);
    }

    private static ExhibitionDetailsBinding missing(android.view.View v, int id) {
        // Always throws NullPointerException with the resource name of id; it never returns.
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
