/*
 * Binds the gallery detail row: name, location, a fading description, a contacts toggle with its
 * list, and custom views for booths and shows, all under a LinearLayout root. inflate creates the
 * row unattached, adds it to the parent only on request and then calls bind. bind walks the six
 * child ids in a fixed order and returns a binding only when all are present. Otherwise it throws
 * with the name of the first missing id. The root is exposed both through getRoot and as
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GalleryShowsView;
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview.GallerySpacesView;
import com.garlator.artbasel.view.widget.FadingEdgeTextView;
import com.mch.artbasel.R;

public final class GalleryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GallerySpacesView galleryBooths;

  @NonNull
  public final CheckedTextView galleryContactsButton;

  @NonNull
  public final LinearLayout galleryContactsList;

  @NonNull
  public final FadingEdgeTextView galleryDescription;

  @NonNull
  public final TextView galleryLocation;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final GalleryShowsView galleryShows;

  private GalleryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull GallerySpacesView galleryBooths,
      @NonNull CheckedTextView galleryContactsButton, @NonNull LinearLayout galleryContactsList,
      @NonNull FadingEdgeTextView galleryDescription, @NonNull TextView galleryLocation,
      @NonNull TextView galleryName, @NonNull GalleryShowsView galleryShows) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.galleryBooths = galleryBooths;
    this.galleryContactsButton = galleryContactsButton;
    this.galleryContactsList = galleryContactsList;
    this.galleryDescription = galleryDescription;
    this.galleryLocation = galleryLocation;
    this.galleryName = galleryName;
    this.galleryShows = galleryShows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the row root; when attachToParent is set, the root
    // is added to the parent afterwards, with layout params already taken from that parent.
    View root = inflater.inflate(R.layout.viewholder_gallery_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The content layout is the root itself, so it is cast before any lookup; a root that is not
      // a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The lookup order is booths, contacts button, contacts list, description, location, name,
      // shows; when several are missing, only the first in this order is reported.
      id = R.id.gallery_booths;
      // The result is typed by the field it is assigned to, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-id error.
      GallerySpacesView galleryBooths = ViewBindings.findChildViewById(rootView, id);
      if (galleryBooths == null) {
        break missingId;
      }

      id = R.id.gallery_contacts_button;
      CheckedTextView galleryContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryContactsButton == null) {
        break missingId;
      }

      id = R.id.gallery_contacts_list;
      LinearLayout galleryContactsList = ViewBindings.findChildViewById(rootView, id);
      if (galleryContactsList == null) {
        break missingId;
      }

      id = R.id.gallery_description;
      // The description has to be an instance of FadingEdgeTextView, not merely any TextView, for
      // this assignment to succeed.
      FadingEdgeTextView galleryDescription = ViewBindings.findChildViewById(rootView, id);
      if (galleryDescription == null) {
        break missingId;
      }

      id = R.id.gallery_location;
      TextView galleryLocation = ViewBindings.findChildViewById(rootView, id);
      if (galleryLocation == null) {
        break missingId;
      }

      id = R.id.gallery_name;
      TextView galleryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryName == null) {
        break missingId;
      }

      id = R.id.gallery_shows;
      // The last required child; reaching the return below means all six lookups succeeded.
      GalleryShowsView galleryShows = ViewBindings.findChildViewById(rootView, id);
      if (galleryShows == null) {
        break missingId;
      }

      // contentLayout appears twice because it serves both as rootView and as the public
      // contentLayout field.
      return new GalleryDetailsBinding(contentLayout, contentLayout,
          galleryBooths, galleryContactsButton, galleryContactsList, galleryDescription,
          galleryLocation, galleryName, galleryShows);
    }
    // Only a break leads here; id holds whichever lookup failed, e.g. a missing gallery_shows
    // gives a message ending in id/gallery_shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
