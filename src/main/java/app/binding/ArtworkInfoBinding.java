/*
 * Gives typed access to the fifteen named views of the layout_special_sector_artwork_info layout
 * and to its LinearLayout root. inflate builds the tree and passes the root to bind. bind checks
 * the ids one by one in declaration order and constructs the binding only when all fifteen are
 * present. A missing view stops the search at once and becomes a NullPointerException carrying
 * that view's resource name. Every field is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView;
import com.garlator.artbasel.view.widget.ExpandableTextView;
import com.mch.artbasel.R;

/**
 * Binding for layout/layout_special_sector_artwork_info.xml.
 */
public final class ArtworkInfoBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns; unlike the child views, it is private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPartOne;

  @NonNull
  public final LinearLayout layoutPartTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableTextView artworkDescription;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final TextView detailTextTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailTextOne;

  @NonNull
  public final TextView excludeTaxLabelTv;

  @NonNull
  public final ArtworkAttachmentView artworkAttachments;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView audioGuideTv;

  @NonNull
  public final WebView soundcloud;

  /**
   * Private, so instances come only from bind after all fifteen lookups succeed. The argument
   * order must match the call in bind, because many parameters share the TextView type.
   */
  private ArtworkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPartOne,
      @NonNull LinearLayout layoutPartTwo,
      @NonNull TextView titleText,
      @NonNull ExpandableTextView artworkDescription,
      @NonNull TextView expandTv,
      @NonNull TextView detailTextTwo,
      @NonNull TextView subtitleText,
      @NonNull RecyclerView commentsList,
      @NonNull TextView priceText,
      @NonNull TextView detailTextOne,
      @NonNull TextView excludeTaxLabelTv,
      @NonNull ArtworkAttachmentView artworkAttachments,
      @NonNull TextView termsButton,
      @NonNull TextView audioGuideTv,
      @NonNull WebView soundcloud) {
    this.rootView = rootView;
    this.layoutPartOne = layoutPartOne;
    this.layoutPartTwo = layoutPartTwo;
    this.titleText = titleText;
    this.artworkDescription = artworkDescription;
    this.expandTv = expandTv;
    this.detailTextTwo = detailTextTwo;
    this.subtitleText = subtitleText;
    this.commentsList = commentsList;
    this.priceText = priceText;
    this.detailTextOne = detailTextOne;
    this.excludeTaxLabelTv = excludeTaxLabelTv;
    this.artworkAttachments = artworkAttachments;
    this.termsButton = termsButton;
    this.audioGuideTv = audioGuideTv;
    this.soundcloud = soundcloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A caller that wants a detached view passes a null parent and false.
   */
  @NonNull
  public static ArtworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here, so parent supplies only layout params and the call returns
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_special_sector_artwork_info, parent, false);
    // If the flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still visible at the throw after a
    // break.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found, and
    // the remaining ids are never checked.
    missingId: {
      id = R.id.layout_part_one;
      LinearLayout layoutPartOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartOne == null) {
        break missingId;
      }

      id = R.id.layout_part_two;
      LinearLayout layoutPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artwork_description;
      // If the view under this id is not an ExpandableTextView, this assignment throws
      // ClassCastException instead of returning null.
      ExpandableTextView artworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (artworkDescription == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.detail_text_two;
      TextView detailTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTextTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.comments_list;
      // A RecyclerView is required here. Configuring its adapter or layout manager is left to the
      // code that receives the binding.
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detail_text_one;
      TextView detailTextOne = ViewBindings.findChildViewById(rootView, id);
      if (detailTextOne == null) {
        break missingId;
      }

      id = R.id.exclude_tax_label_tv;
      TextView excludeTaxLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (excludeTaxLabelTv == null) {
        break missingId;
      }

      id = R.id.artwork_attachments;
      ArtworkAttachmentView artworkAttachments = ViewBindings.findChildViewById(rootView, id);
      if (artworkAttachments == null) {
        break missingId;
      }

      id = R.id.terms_button;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.audio_guide_tv;
      TextView audioGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (audioGuideTv == null) {
        break missingId;
      }

      id = R.id.soundcloud;
      // The WebView is required like the rest, so a layout without it makes bind throw rather than
      // return a partial binding.
      WebView soundcloud = ViewBindings.findChildViewById(rootView, id);
      if (soundcloud == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast throws
      // ClassCastException unless rootView is a LinearLayout.
      return new ArtworkInfoBinding((LinearLayout) rootView, layoutPartOne, layoutPartTwo, titleText, artworkDescription, expandTv, detailTextTwo, subtitleText, commentsList, priceText, detailTextOne, excludeTaxLabelTv, artworkAttachments, termsButton, audioGuideTv, soundcloud);
    }
    // For example, if title_text is absent, the two layout lookups pass, id holds R.id.title_text,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
