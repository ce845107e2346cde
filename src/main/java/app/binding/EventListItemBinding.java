/*
 * Holds typed references to the views of one event list row, such as image, title, subtitle,
 * time-and-place, labels and an unread marker. inflate creates the row from its layout and always
 * calls bind. bind looks up each child by id in a fixed order and builds the holder only if all of
 * them exist; otherwise it throws, naming the resource of the first missing id. getRoot returns
 * the row's LinearLayout.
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

import com.garlator.artbasel.feature.event.details.EventFlowLabelsView;
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView;
import com.garlator.artbasel.view.widget.AspectRatioImageView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class EventListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoHideTextView accountName;

  @NonNull
  public final AspectRatioImageView eventImage;

  @NonNull
  public final EventFlowLabelsView eventLabelsFlowLayout;

  @NonNull
  public final TextView eventSubtitle;

  @NonNull
  public final EventTimePlaceView eventTimePlace;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView labelType;

  /**
   * Looked up as a plain View, so any view type can carry the id.
   */
  @NonNull
  public final View unreadDot;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private EventListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoHideTextView accountName, @NonNull AspectRatioImageView eventImage,
      @NonNull EventFlowLabelsView eventLabelsFlowLayout, @NonNull TextView eventSubtitle,
      @NonNull EventTimePlaceView eventTimePlace, @NonNull TextView eventTitle,
      @NonNull TextView labelType, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.eventImage = eventImage;
    this.eventLabelsFlowLayout = eventLabelsFlowLayout;
    this.eventSubtitle = eventSubtitle;
    this.eventTimePlace = eventTimePlace;
    this.eventTitle = eventTitle;
    this.labelType = labelType;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and for an optional manual addView, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the failing id for the error
    // message.
    int id;
    // Every null lookup breaks out of this block; only when all eight succeed does the return at
    // its end run.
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

      id = R.id.labelType;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      // The field unreadDot is filled from the id unreadEventDotView; renaming either side has to
      // keep this pairing.
      id = R.id.unreadEventDotView;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout, or it throws
      // ClassCastException.
      return new EventListItemBinding((LinearLayout) rootView, accountName, eventImage,
          eventLabelsFlowLayout, eventSubtitle, eventTimePlace, eventTitle, labelType, unreadDot);
    }
    // Example: if the eventTimePlace lookup fails, id holds R.id.eventTimePlace, and its resource
    // name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
