/*
 * Finds the views of the event details screen by id and keeps them in final fields for the caller.
 * inflate builds the view tree and then hands it to bind. bind looks up each child in a fixed
 * order and either returns a complete binding or throws, naming the first view it could not find.
 * The root must be a NestedScrollView, and the same object is exposed both as the root and as
 * scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.details.EventFlowLabelsView;
import com.garlator.artbasel.feature.event.details.location.directions.ExhibitionGetDirectionsView;
import com.garlator.artbasel.feature.event.details.recommendation.EventOrganizedByView;
import com.garlator.artbasel.feature.event.details.recommendation.EventRecommendedByView;
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.feature.event.details.titles.EventTitlesView;
import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView;
import com.garlator.artbasel.newfeature.utils.customview.address.EventAddressView;
import com.garlator.artbasel.view.widget.AspectRatioImageView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class EventDetailsBinding2 implements ViewBinding {
  /**
   * Same object as the public scrollView field, because bind passes the root view for both.
   */
  private final NestedScrollView root;

  public final AutoHideTextView accountName;

  public final TextView addToCalendar;

  public final EventAddressView addresses;

  public final ArtworkAttachmentView artworkAttachments;

  public final LinearLayout contentView;

  public final TextView description;

  public final LinearLayout directionsContainer;

  public final TextView disclaimer;

  public final EventTimePlaceView eventTimePlace;

  public final ExhibitionGetDirectionsView getDirections;

  public final AspectRatioImageView image;

  public final TextView labelDirectionsTv;

  public final ProgressBar loadingIndicator;

  public final EventOrganizedByView organizedBy;

  public final NestedScrollView scrollView;

  public final EventRecommendedByView recommendedBy;

  public final FrameLayout rsvpContainer;

  public final EventFlowLabelsView tags;

  public final EventTitlesView titles;

  public final TextView typeTv;

  /**
   * Only reachable through bind, so every argument has already been checked as non-null.
   */
  private EventDetailsBinding2(NestedScrollView rootView,
      AutoHideTextView accountName, TextView addToCalendar,
      EventAddressView addresses, ArtworkAttachmentView artworkAttachments,
      LinearLayout contentView, TextView description,
      LinearLayout directionsContainer, TextView disclaimer,
      EventTimePlaceView eventTimePlace,
      ExhibitionGetDirectionsView getDirections, AspectRatioImageView image,
      TextView labelDirectionsTv, ProgressBar loadingIndicator,
      EventOrganizedByView organizedBy, NestedScrollView scrollView,
      EventRecommendedByView recommendedBy, FrameLayout rsvpContainer,
      EventFlowLabelsView tags, EventTitlesView titles,
      TextView typeTv) {
    this.root = rootView;
    this.accountName = accountName;
    this.addToCalendar = addToCalendar;
    this.addresses = addresses;
    this.artworkAttachments = artworkAttachments;
    this.contentView = contentView;
    this.description = description;
    this.directionsContainer = directionsContainer;
    this.disclaimer = disclaimer;
    this.eventTimePlace = eventTimePlace;
    this.getDirections = getDirections;
    this.image = image;
    this.labelDirectionsTv = labelDirectionsTv;
    this.loadingIndicator = loadingIndicator;
    this.organizedBy = organizedBy;
    this.scrollView = scrollView;
    this.recommendedBy = recommendedBy;
    this.rsvpContainer = rsvpContainer;
    this.tags = tags;
    this.titles = titles;
    this.typeTv = typeTv;
  }

  @Override
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView the layout was inflated into, not the parent it may be attached
    // to.
    return root;
  }

  public static EventDetailsBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is the layout's own
    // root. With true, the inflater would return the parent, and bind would search the wrong view.
    // The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventDetailsBinding2 bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the failure path name the view. If accountName
      // is absent, the loop breaks with id still equal to R.id.accountName.
      id = R.id.accountName;
      AutoHideTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.add_to_calendar;
      TextView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = R.id.addresses;
      EventAddressView addresses = ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.artwork_attachments;
      // findChildViewById searches the descendants of rootView, so a view with this id anywhere
      // below the root satisfies it.
      ArtworkAttachmentView artworkAttachments = ViewBindings.findChildViewById(rootView, id);
      if (artworkAttachments == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Example: if accountName through contentView are all found but description is not, the
      // break happens here. id stays R.id.description, and the exception reports that resource.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directions_container;
      LinearLayout directionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (directionsContainer == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.event_time_place;
      EventTimePlaceView eventTimePlace = ViewBindings.findChildViewById(rootView, id);
      if (eventTimePlace == null) {
        break missingId;
      }

      id = R.id.get_directions;
      ExhibitionGetDirectionsView getDirections = ViewBindings.findChildViewById(rootView, id);
      if (getDirections == null) {
        break missingId;
      }

      id = R.id.image;
      AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_directions_tv;
      TextView labelDirectionsTv = ViewBindings.findChildViewById(rootView, id);
      if (labelDirectionsTv == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.organizedBy;
      EventOrganizedByView organizedBy = ViewBindings.findChildViewById(rootView, id);
      if (organizedBy == null) {
        break missingId;
      }

      // The root itself is the scroll view, so no lookup is needed here and id is left unchanged.
      // A root of any other type fails here with a ClassCastException rather than the missing-view
      // exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.recommendedBy;
      EventRecommendedByView recommendedBy = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBy == null) {
        break missingId;
      }

      id = R.id.rsvp_container;
      FrameLayout rsvpContainer = ViewBindings.findChildViewById(rootView, id);
      if (rsvpContainer == null) {
        break missingId;
      }

      id = R.id.tags;
      EventFlowLabelsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.titles;
      EventTitlesView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // This point is reached only when all nineteen lookups returned a view.
      return new EventDetailsBinding2((NestedScrollView) rootView, accountName, addToCalendar,
          addresses, artworkAttachments, contentView, description, directionsContainer, disclaimer,
          eventTimePlace, getDirections, image, labelDirectionsTv, loadingIndicator, organizedBy,
          scrollView, recommendedBy, rsvpContainer, tags, titles, typeTv);
    }
    // Only reached through a break, so id holds the resource of the view that was not found.
    // getResourceName turns that id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
