/*
 * Finds each view of the online artwork details screen by id and holds it in a final field, so
 * callers reach views without repeated searches. inflate builds the layout and hands its root to
 * bind, and bind can also be called on a layout inflated elsewhere. bind treats all seventeen
 * child views as required: the first one not found stops the lookup, and an exception names its
 * id. The root must be a FrameLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkSpaceView;
import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView;
import com.garlator.artbasel.view.LockableNestedScrollView;
import com.garlator.artbasel.view.widget.ArtworkImagesLayout;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.garlator.artbasel.view.widget.FadingEdgeTextView;
import com.mch.artbasel.R;

public final class ArtworkDetailsOnlineBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot typed as FrameLayout.
   */
  private final FrameLayout rootView;

  public final TextView artworkArtist;

  public final LinearLayout artworkArtistsGalleries;

  public final ArtworkAttachmentView artworkAttachments;

  public final ArtworkSpaceView artworkBooths;

  public final FadingEdgeTextView artworkDescription;

  public final AutoHideTextView artworkExhibitionTitle;

  public final AutoHideTextView artworkGalleryName;

  public final ArtworkImagesLayout artworkImages;

  public final AutoHideTextView artworkInfo;

  public final TextView artworkName;

  public final AutoHideTextView artworkPrice;

  public final FrameLayout artworkSuggestionsContent;

  public final TextView costDisclaimerTv;

  public final FrameLayout emptyFrameView;

  /**
   * Looked up under the id lockableNestedScrollView, so the field name differs from the id.
   */
  public final LockableNestedScrollView scrollView;

  /**
   * Looked up under the id progress.
   */
  public final ContentLoadingProgressBar progressBar;

  /**
   * Typed only as View, so any view carrying that id satisfies the lookup.
   */
  public final View spaceViewAboveArtists;

  private ArtworkDetailsOnlineBinding(FrameLayout rootView, TextView artworkArtist,
      LinearLayout artworkArtistsGalleries, ArtworkAttachmentView artworkAttachments,
      ArtworkSpaceView artworkBooths, FadingEdgeTextView artworkDescription,
      AutoHideTextView artworkExhibitionTitle, AutoHideTextView artworkGalleryName,
      ArtworkImagesLayout artworkImages, AutoHideTextView artworkInfo,
      TextView artworkName, AutoHideTextView artworkPrice,
      FrameLayout artworkSuggestionsContent, TextView costDisclaimerTv,
      FrameLayout emptyFrameView, LockableNestedScrollView scrollView,
      ContentLoadingProgressBar progressBar, View spaceViewAboveArtists) {
    this.rootView = rootView;
    this.artworkArtist = artworkArtist;
    this.artworkArtistsGalleries = artworkArtistsGalleries;
    this.artworkAttachments = artworkAttachments;
    this.artworkBooths = artworkBooths;
    this.artworkDescription = artworkDescription;
    this.artworkExhibitionTitle = artworkExhibitionTitle;
    this.artworkGalleryName = artworkGalleryName;
    this.artworkImages = artworkImages;
    this.artworkInfo = artworkInfo;
    this.artworkName = artworkName;
    this.artworkPrice = artworkPrice;
    this.artworkSuggestionsContent = artworkSuggestionsContent;
    this.costDisclaimerTv = costDisclaimerTv;
    this.emptyFrameView = emptyFrameView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.spaceViewAboveArtists = spaceViewAboveArtists;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ArtworkDetailsOnlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new layout root rather than
    // the parent, while parent is still used to build its layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_artwork_details_online, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Every field of the returned binding is non-null; otherwise this throws a NullPointerException
   * naming the first absent id.
   */
  public static ArtworkDetailsOnlineBinding bind(View rootView) {
    // Holds the id being searched, so that after a break the code below the block knows which view
    // was absent.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception; only a complete set of views reaches the return.
    missingId: {
      // Each id is assigned before its lookup; swapping those two steps would make the error
      // message name the previous view instead of the missing one.
      id = R.id.artwork_artist;
      TextView artworkArtist = ViewBindings.findChildViewById(rootView, id);
      if (artworkArtist == null) {
        break missingId;
      }

      id = R.id.artwork_artists_galleries;
      LinearLayout artworkArtistsGalleries = ViewBindings.findChildViewById(rootView, id);
      if (artworkArtistsGalleries == null) {
        break missingId;
      }

      id = R.id.artwork_attachments;
      ArtworkAttachmentView artworkAttachments = ViewBindings.findChildViewById(rootView, id);
      if (artworkAttachments == null) {
        break missingId;
      }

      id = R.id.artwork_booths;
      ArtworkSpaceView artworkBooths = ViewBindings.findChildViewById(rootView, id);
      if (artworkBooths == null) {
        break missingId;
      }

      id = R.id.artwork_description;
      FadingEdgeTextView artworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (artworkDescription == null) {
        break missingId;
      }

      id = R.id.artwork_exhibition_title;
      AutoHideTextView artworkExhibitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (artworkExhibitionTitle == null) {
        break missingId;
      }

      id = R.id.artwork_gallery_name;
      AutoHideTextView artworkGalleryName = ViewBindings.findChildViewById(rootView, id);
      if (artworkGalleryName == null) {
        break missingId;
      }

      id = R.id.artwork_images;
      ArtworkImagesLayout artworkImages = ViewBindings.findChildViewById(rootView, id);
      if (artworkImages == null) {
        break missingId;
      }

      id = R.id.artworkInfo;
      AutoHideTextView artworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (artworkInfo == null) {
        break missingId;
      }

      id = R.id.artwork_name;
      TextView artworkName = ViewBindings.findChildViewById(rootView, id);
      if (artworkName == null) {
        break missingId;
      }

      id = R.id.artwork_price;
      AutoHideTextView artworkPrice = ViewBindings.findChildViewById(rootView, id);
      if (artworkPrice == null) {
        break missingId;
      }

      id = R.id.artworkSuggestionsContent;
      FrameLayout artworkSuggestionsContent = ViewBindings.findChildViewById(rootView, id);
      if (artworkSuggestionsContent == null) {
        break missingId;
      }

      id = R.id.cost_desclaimer_tv;
      TextView costDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (costDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.empty_frame_view;
      FrameLayout emptyFrameView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrameView == null) {
        break missingId;
      }

      id = R.id.lockableNestedScrollView;
      LockableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_view_above_artists;
      View spaceViewAboveArtists = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewAboveArtists == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout; a root of any other type throws ClassCastException here
      // even when every child was found.
      return new ArtworkDetailsOnlineBinding((FrameLayout) rootView, artworkArtist,
          artworkArtistsGalleries, artworkAttachments, artworkBooths, artworkDescription,
          artworkExhibitionTitle, artworkGalleryName, artworkImages, artworkInfo, artworkName,
          artworkPrice, artworkSuggestionsContent, costDisclaimerTv, emptyFrameView, scrollView,
          progressBar, spaceViewAboveArtists);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name; with
    // artwork_booths absent, for example, the message ends in the form package:id/artwork_booths.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
