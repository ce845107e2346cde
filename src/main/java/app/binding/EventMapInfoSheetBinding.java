/*
 * Wraps an inflated fragment_event_map_info_sheet layout in an object that exposes its eleven
 * named child views as typed final fields, so they are found once rather than looked up again and
 * again. inflate builds the view tree and hands its root to bind, and bind can also be called
 * alone on a tree inflated elsewhere. bind looks up each id in a fixed order and stops at the
 * first one missing from the tree, throwing with that id's resource name. A returned binding
 * therefore has every field filled, and the fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class EventMapInfoSheetBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and reached through getRoot; bind sets it to the exact
   * view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageviewEvent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView textviewAccountName;

  @NonNull
  public final TextView textviewEventDate;

  @NonNull
  public final TextView textviewEventLabel;

  @NonNull
  public final TextView textviewEventTitle;

  @NonNull
  public final TextView textviewEventVenue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private EventMapInfoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull Barrier barrierImage, @NonNull Guideline guidelineRight,
      @NonNull ImageView imageCalendar, @NonNull ImageView imageviewEvent,
      @NonNull RelativeLayout rlContainer, @NonNull TextView textviewAccountName,
      @NonNull TextView textviewEventDate, @NonNull TextView textviewEventLabel,
      @NonNull TextView textviewEventTitle, @NonNull TextView textviewEventVenue) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.barrierImage = barrierImage;
    this.guidelineRight = guidelineRight;
    this.imageCalendar = imageCalendar;
    this.imageviewEvent = imageviewEvent;
    this.rlContainer = rlContainer;
    this.textviewAccountName = textviewAccountName;
    this.textviewEventDate = textviewEventDate;
    this.textviewEventLabel = textviewEventLabel;
    this.textviewEventTitle = textviewEventTitle;
    this.textviewEventVenue = textviewEventVenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only if asked. This way bind gets the
   * layout's own root, not the parent that LayoutInflater returns when it attaches.
   */
  @NonNull
  public static EventMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_map_info_sheet, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMapInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when some view is missing.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // failed. findChildViewById searches rootView's descendants and gives null when none carries
      // the id.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.barrierImage;
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_calendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.imageview_event;
      ImageView imageviewEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEvent == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.textview_account_name;
      TextView textviewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountName == null) {
        break missingId;
      }

      id = R.id.textview_event_date;
      TextView textviewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventDate == null) {
        break missingId;
      }

      id = R.id.textview_event_label;
      TextView textviewEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventLabel == null) {
        break missingId;
      }

      id = R.id.textview_event_title;
      TextView textviewEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventTitle == null) {
        break missingId;
      }

      id = R.id.textview_event_venue;
      TextView textviewEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventVenue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind must get
      // this layout's root.
      return new EventMapInfoSheetBinding((ConstraintLayout) rootView, arrowIv, barrierImage,
          guidelineRight, imageCalendar, imageviewEvent, rlContainer, textviewAccountName,
          textviewEventDate, textviewEventLabel, textviewEventTitle, textviewEventVenue);
    }
    // Turns the numeric id into its resource name; for example, a missing textview_event_venue
    // gives a message ending in id/textview_event_venue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
