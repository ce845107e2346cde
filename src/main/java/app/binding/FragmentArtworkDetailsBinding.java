/*
 * Holds typed references to every view of the artwork details screen, rooted in a FrameLayout, so
 * screen code can reach its text, image, scroll, progress and custom views by field instead of by
 * id. Callers either call inflate, which builds the tree and passes it to bind, or call bind on a
 * tree inflated elsewhere. bind looks up each required id in a fixed order and stops at the first
 * absent one, throwing with that id's resource name. Otherwise it builds a holder whose fields and
 * root never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.view.LockableNestedScrollView;
import com.garlator.artbasel.view.widget.ArtworkImagesCustomLayout;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.garlator.artbasel.view.widget.ExpandableTextView;
import com.mch.artbasel.R;

public final class FragmentArtworkDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it was given, so this is
   * that same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields are public, final and non-null, so screen code reads them directly; they keep the views
   * reachable for as long as the binding is referenced.
   */
  @NonNull
  public final TextView artworkArtist;

  @NonNull
  public final ArtworkAttachmentView artworkAttachments;

  @NonNull
  public final ExpandableTextView artworkDescription;

  @NonNull
  public final AutoHideTextView artworkGalleryName;

  @NonNull
  public final ArtworkImagesCustomLayout artworkImages;

  @NonNull
  public final AutoHideTextView artworkInfo;

  @NonNull
  public final TextView artworkName;

  @NonNull
  public final AutoHideTextView artworkPrice;

  @NonNull
  public final FrameLayout artworkSuggestionsContent;

  @NonNull
  public final TextView costDisclaimerTv;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final FrameLayout emptyFrameView;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final ImageView icOnlineExclusive;

  @NonNull
  public final ImageView icViewAtFair;

  @NonNull
  public final TextView labelArtworkDescription;

  @NonNull
  public final TextView labelArtworkDetail;

  @NonNull
  public final LockableNestedScrollView lockableNestedScrollView;

  @NonNull
  public final ImageView logoArtwork;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView txtOnlineExclusive;

  @NonNull
  public final TextView txtSectorAndBooth;

  @NonNull
  public final LinearLayout viewAtFairLyt;

  @NonNull
  public final TextView viewAtFairTv;

  @NonNull
  public final LinearLayout viewExclusiveLyt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor copies each reference without checking it again.
   */
  private FragmentArtworkDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView artworkArtist, @NonNull ArtworkAttachmentView artworkAttachments,
      @NonNull ExpandableTextView artworkDescription,
      @NonNull AutoHideTextView artworkGalleryName,
      @NonNull ArtworkImagesCustomLayout artworkImages,
      @NonNull AutoHideTextView artworkInfo, @NonNull TextView artworkName,
      @NonNull AutoHideTextView artworkPrice, @NonNull FrameLayout artworkSuggestionsContent,
      @NonNull TextView costDisclaimerTv, @NonNull CuratorView curatorView,
      @NonNull FrameLayout emptyFrameView, @NonNull TextView expandTv,
      @NonNull ImageView icOnlineExclusive, @NonNull ImageView icViewAtFair,
      @NonNull TextView labelArtworkDescription, @NonNull TextView labelArtworkDetail,
      @NonNull LockableNestedScrollView lockableNestedScrollView, @NonNull ImageView logoArtwork,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView txtOnlineExclusive,
      @NonNull TextView txtSectorAndBooth, @NonNull LinearLayout viewAtFairLyt,
      @NonNull TextView viewAtFairTv, @NonNull LinearLayout viewExclusiveLyt) {
    this.rootView = rootView;
    this.artworkArtist = artworkArtist;
    this.artworkAttachments = artworkAttachments;
    this.artworkDescription = artworkDescription;
    this.artworkGalleryName = artworkGalleryName;
    this.artworkImages = artworkImages;
    this.artworkInfo = artworkInfo;
    this.artworkName = artworkName;
    this.artworkPrice = artworkPrice;
    this.artworkSuggestionsContent = artworkSuggestionsContent;
    this.costDisclaimerTv = costDisclaimerTv;
    this.curatorView = curatorView;
    this.emptyFrameView = emptyFrameView;
    this.expandTv = expandTv;
    this.icOnlineExclusive = icOnlineExclusive;
    this.icViewAtFair = icViewAtFair;
    this.labelArtworkDescription = labelArtworkDescription;
    this.labelArtworkDetail = labelArtworkDetail;
    this.lockableNestedScrollView = lockableNestedScrollView;
    this.logoArtwork = logoArtwork;
    this.progress = progress;
    this.txtOnlineExclusive = txtOnlineExclusive;
    this.txtSectorAndBooth = txtSectorAndBooth;
    this.viewAtFairLyt = viewAtFairLyt;
    this.viewAtFairTv = viewAtFairTv;
    this.viewExclusiveLyt = viewExclusiveLyt;
  }

  /**
   * Returns FrameLayout rather than View, narrowing the ViewBinding return type so callers get
   * layout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root by hand if asked, so the root always
    // receives the parent's layout params but is attached only on request. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_artwork_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to bind, so a layout missing any listed id fails here rather than later
    // at field access.
    return bind(root);
  }

  @NonNull
  public static FragmentArtworkDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Only the first absent id in this order is reported. If artwork_artist and progress were both
    // missing, the message would name artwork_artist alone, so fixing one and rerunning may
    // surface the next.
    missingId: {
      id = R.id.artwork_artist;
      // The generic findChildViewById result is cast to each local's declared type at assignment.
      // A view whose class differs from the layout's throws ClassCastException on that line
      // instead of reaching the constructor.
      TextView artworkArtist = ViewBindings.findChildViewById(rootView, id);
      if (artworkArtist == null) {
        break missingId;
      }

      id = R.id.artwork_attachments;
      ArtworkAttachmentView artworkAttachments = ViewBindings.findChildViewById(rootView, id);
      if (artworkAttachments == null) {
        break missingId;
      }

      id = R.id.artwork_description;
      ExpandableTextView artworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (artworkDescription == null) {
        break missingId;
      }

      id = R.id.artwork_gallery_name;
      AutoHideTextView artworkGalleryName = ViewBindings.findChildViewById(rootView, id);
      if (artworkGalleryName == null) {
        break missingId;
      }

      id = R.id.artwork_images;
      ArtworkImagesCustomLayout artworkImages = ViewBindings.findChildViewById(rootView, id);
      if (artworkImages == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, and each must match the resource name exactly, for
      // example artworkInfo, not artwork_info.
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

      // The id is spelled cost_desclaimer_tv while the field is costDisclaimerTv, so renaming
      // either one does not carry over to the other.
      id = R.id.cost_desclaimer_tv;
      TextView costDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (costDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.curator_view;
      CuratorView curatorView = ViewBindings.findChildViewById(rootView, id);
      if (curatorView == null) {
        break missingId;
      }

      id = R.id.empty_frame_view;
      FrameLayout emptyFrameView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrameView == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.ic_online_exclusive;
      ImageView icOnlineExclusive = ViewBindings.findChildViewById(rootView, id);
      if (icOnlineExclusive == null) {
        break missingId;
      }

      id = R.id.ic_view_at_fair;
      ImageView icViewAtFair = ViewBindings.findChildViewById(rootView, id);
      if (icViewAtFair == null) {
        break missingId;
      }

      id = R.id.label_artwork_description;
      TextView labelArtworkDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelArtworkDescription == null) {
        break missingId;
      }

      id = R.id.label_artwork_detail;
      TextView labelArtworkDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelArtworkDetail == null) {
        break missingId;
      }

      // The scroll view is looked up like any other child. findChildViewById searches the whole
      // subtree under the root, so views nested inside the scroll view are also found from the
      // root.
      id = R.id.lockableNestedScrollView;
      LockableNestedScrollView lockableNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lockableNestedScrollView == null) {
        break missingId;
      }

      id = R.id.logo_artwork;
      ImageView logoArtwork = ViewBindings.findChildViewById(rootView, id);
      if (logoArtwork == null) {
        break missingId;
      }

      // progress is a ContentLoadingProgressBar, which may delay its own show and hide calls, so
      // toggling it need not change visibility at once.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_online_exclusive;
      TextView txtOnlineExclusive = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineExclusive == null) {
        break missingId;
      }

      id = R.id.txt_sector_and_booth;
      TextView txtSectorAndBooth = ViewBindings.findChildViewById(rootView, id);
      if (txtSectorAndBooth == null) {
        break missingId;
      }

      id = R.id.view_at_fair_lyt;
      LinearLayout viewAtFairLyt = ViewBindings.findChildViewById(rootView, id);
      if (viewAtFairLyt == null) {
        break missingId;
      }

      id = R.id.view_at_fair_tv;
      TextView viewAtFairTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAtFairTv == null) {
        break missingId;
      }

      id = R.id.view_exclusive_lyt;
      LinearLayout viewExclusiveLyt = ViewBindings.findChildViewById(rootView, id);
      if (viewExclusiveLyt == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed. A layout whose root is
      // another type passes every id check and then throws ClassCastException here.
      return new FragmentArtworkDetailsBinding((FrameLayout) rootView, artworkArtist,
          artworkAttachments, artworkDescription, artworkGalleryName, artworkImages, artworkInfo,
          artworkName, artworkPrice, artworkSuggestionsContent, costDisclaimerTv, curatorView,
          emptyFrameView, expandTv, icOnlineExclusive, icViewAtFair, labelArtworkDescription,
          labelArtworkDetail, lockableNestedScrollView, logoArtwork, progress, txtOnlineExclusive,
          txtSectorAndBooth, viewAtFairLyt, viewAtFairTv, viewExclusiveLyt);
    }
    // getResourceName gives the package-qualified name of the missing id, such as
    // package:id/artwork_price. The exception is an unchecked NullPointerException, so callers
    // need no try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
