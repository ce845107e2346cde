/*
 * Gives typed access to the views of the view_artwork_item layout, whose root is a FrameLayout.
 * inflate creates the layout and passes its root to bind. bind resolves thirteen child views by id
 * in a fixed order and builds the binding through the private constructor, so every public field
 * is non-null and assigned once. Several lookups are typed to custom view classes such as
 * AtFairView or OrganiseView, so the layout must declare those ids with those classes.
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

public final class ArtworkItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artworkArtist;

  @NonNull
  public final ImageView artworkImage;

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

  /**
   * Bound to id unavailableLv, just as unavailableText below is bound to unavailableTv; the field
   * names differ from these ids.
   */
  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final TextView unavailableText;

  /**
   * Private, so instances exist only after bind has found every view. Several parameters share the
   * TextView, ImageView or AutoHideTextView types, so a swapped argument in bind would still
   * compile but bind the wrong view; the call must keep this order.
   */
  private ArtworkItemBinding2(@NonNull FrameLayout rootView, @NonNull TextView artworkArtist,
      @NonNull ImageView artworkImage, @NonNull TextView artworkName,
      @NonNull AutoHideTextView artworkPrice, @NonNull AtFairView atFairView,
      @NonNull CuratorView curatorView, @NonNull TextView galleryName,
      @NonNull ImageView icInfo, @NonNull OnlineExclusive onlineExclusive,
      @NonNull OrganiseView organiseLayout, @NonNull AutoHideTextView showName,
      @NonNull LinearLayout unavailableLayout, @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.artworkArtist = artworkArtist;
    this.artworkImage = artworkImage;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's own root. Attaching then
    // happens only on request through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_artwork_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block replaces thirteen separate throws. Every failed lookup breaks to the single
    // error path after the block, carrying its id in the variable set just before.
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

      id = R.id.artwork_name;
      TextView artworkName = ViewBindings.findChildViewById(rootView, id);
      if (artworkName == null) {
        break missingId;
      }

      id = R.id.artworkPrice;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // artworkPrice would therefore throw ClassCastException here rather than be reported as a
      // missing id.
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

      // Runs only when all thirteen lookups found a view. The root cast fails with
      // ClassCastException for a root that is not a FrameLayout.
      return new ArtworkItemBinding2((FrameLayout) rootView, artworkArtist, artworkImage,
          artworkName, artworkPrice, atFairView, curatorView, galleryName, icInfo, onlineExclusive,
          organiseLayout, showName, unavailableLayout, unavailableText);
    }
    // The id is turned into its resource name so the message identifies the view. For example, a
    // layout without showName reports that entry's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
