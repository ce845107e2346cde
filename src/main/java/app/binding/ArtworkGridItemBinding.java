/*
 * Holds typed references to the views of one artwork grid cell built from the
 * view_artwork_grid_item layout. inflate builds the view tree without attaching it, adds it to the
 * parent only when asked, and passes the root to bind. bind looks up each child by id in a fixed
 * order. It either returns a holder whose fields are all set, or throws, naming the first id it
 * could not find. Callers then read the public view fields directly; none of them is reassigned
 * after construction.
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

/**
 * All fields are final and set once by the private constructor, so inflate and bind are the only
 * ways to get an instance.
 */
public final class ArtworkGridItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout, because bind casts the passed root
   * to that class.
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

  /**
   * Typed AutoHideTextView, like showName, so the view with this id in the layout must be that
   * class or a subclass, or assigning the lookup result throws ClassCastException.
   */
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

  /**
   * Does no checks of its own; it relies on bind having already confirmed that every view is
   * non-null.
   */
  private ArtworkGridItemBinding(@NonNull FrameLayout rootView, @NonNull TextView artworkArtist,
      @NonNull ImageView artworkImage, @NonNull ImageView artworkImageUnavailable,
      @NonNull TextView artworkName, @NonNull AutoHideTextView artworkPrice,
      @NonNull AtFairView atFairView, @NonNull CuratorView curatorView,
      @NonNull TextView galleryName, @NonNull ImageView icInfo,
      @NonNull OnlineExclusive onlineExclusive, @NonNull OrganiseView organiseLayout,
      @NonNull AutoHideTextView showName, @NonNull LinearLayout unavailableLayout,
      @NonNull TextView unavailableText) {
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // while the parent still supplies layout params. The parent is added to by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_artwork_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkGridItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below; reaching the return
    // means all fourteen child views were found.
    missingId: {
      id = R.id.artwork_artist;
      // Lookups run in field order. For example, if artwork_image and gallery_name were both
      // missing, the error would name artwork_image, because it is checked first.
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

      // The field name differs from the layout id here: unavailableLayout comes from
      // unavailableLv, and unavailableText just below comes from unavailableTv.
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

      // The root itself is not looked up but cast, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view error.
      return new ArtworkGridItemBinding((FrameLayout) rootView, artworkArtist, artworkImage,
          artworkImageUnavailable, artworkName, artworkPrice, atFairView, curatorView, galleryName,
          icInfo, onlineExclusive, organiseLayout, showName, unavailableLayout, unavailableText);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the exception
    // message point straight at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
