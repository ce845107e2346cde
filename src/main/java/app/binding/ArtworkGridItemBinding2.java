/*
 * Wraps one inflated grid-item layout so callers reach its fourteen child views through typed
 * final fields instead of repeated ID lookups. A caller either calls inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a root it already has. bind
 * resolves every child in a fixed order and builds the instance only when all are found. Otherwise
 * it throws, naming the first absent ID. Fields are set once in the private constructor and never
 * change, so one instance stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.AtFairView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class ArtworkGridItemBinding2 implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the passed view
   * to FrameLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artworkArtist;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView artworkImageUnavailable;

  @NonNull
  public final TextView artworkName;

  @NonNull
  public final AutoHideTextView artworkPrice;

  @NonNull
  public final AtFairView atFairView;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final OnlineExclusive onlineExclusive;

  @NonNull
  public final OrganiseView organiseLayout;

  @NonNull
  public final AutoHideTextView showName;

  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final TextView unavailableText;

  private ArtworkGridItemBinding2(@NonNull FrameLayout rootView,
      @NonNull TextView artworkArtist, @NonNull ImageView artworkImage,
      @NonNull ImageView artworkImageUnavailable, @NonNull TextView artworkName,
      @NonNull AutoHideTextView artworkPrice, @NonNull AtFairView atFairView,
      @NonNull CuratorView curatorView, @NonNull TextView galleryName,
      @NonNull ImageView icInfo, @NonNull OnlineExclusive onlineExclusive,
      @NonNull OrganiseView organiseLayout, @NonNull AutoHideTextView showName,
      @NonNull LinearLayout unavailableLayout, @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.artworkArtist = artworkArtist;
    this.artworkImage = artworkImage;
    this.artworkImageUnavailable = artworkImageUnavailable;
    this.artworkName = artworkName;
    this.artworkPrice = artworkPrice;
    this.atFairView = atFairView;
    this.curatorView = curatorView;
    this.galleryName = galleryName;
    this.icInfo = icInfo;
    this.onlineExclusive = onlineExclusive;
    this.organiseLayout = organiseLayout;
    this.showName = showName;
    this.unavailableLayout = unavailableLayout;
    this.unavailableText = unavailableText;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which is the view a caller adds to a
   * hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkGridItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout parameters for the root, and attaching is done below by hand, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_artwork_grid_item_new_ui, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in order. The first null result breaks out of the labeled
   * block with id still holding that child's ID. Example: if artwork_image is absent, id equals
   * R.id.artwork_image when the break runs, so the message names that resource and not any later
   * one.
   */
  @NonNull
  public static ArtworkGridItemBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read which ID was being looked
    // up when the break happened.
    int id;
    missingId: {
      id = R.id.artwork_artist;
      TextView artworkArtist = ViewBindings.findChildViewById(rootView, id);
      if (artworkArtist == null) {
        break missingId;
      }

      id = R.id.artwork_image;
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.artwork_image_unavailable;
      ImageView artworkImageUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageUnavailable == null) {
        break missingId;
      }

      id = R.id.artwork_name;
      TextView artworkName = ViewBindings.findChildViewById(rootView, id);
      if (artworkName == null) {
        break missingId;
      }

      id = R.id.artworkPrice;
      AutoHideTextView artworkPrice = ViewBindings.findChildViewById(rootView, id);
      if (artworkPrice == null) {
        break missingId;
      }

      id = R.id.at_fair_view;
      AtFairView atFairView = ViewBindings.findChildViewById(rootView, id);
      if (atFairView == null) {
        break missingId;
      }

      id = R.id.curator_view;
      CuratorView curatorView = ViewBindings.findChildViewById(rootView, id);
      if (curatorView == null) {
        break missingId;
      }

      id = R.id.gallery_name;
      TextView galleryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryName == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.online_exclusive;
      OnlineExclusive onlineExclusive = ViewBindings.findChildViewById(rootView, id);
      if (onlineExclusive == null) {
        break missingId;
      }

      id = R.id.organise_layout;
      OrganiseView organiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (organiseLayout == null) {
        break missingId;
      }

      id = R.id.showName;
      AutoHideTextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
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

      // Reached only when all fourteen lookups returned non-null. The cast to FrameLayout comes
      // last, so a missing child is reported before a wrong root type would be.
      return new ArtworkGridItemBinding2((FrameLayout) rootView, artworkArtist, artworkImage,
          artworkImageUnavailable, artworkName, artworkPrice, atFairView, curatorView, galleryName,
          icInfo, onlineExclusive, organiseLayout, showName, unavailableLayout, unavailableText);
    }
    // Turns the numeric ID into its resource name for the message. The exception type is
    // NullPointerException, so code catching a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
