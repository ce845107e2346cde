/*
 * Wraps the item_ovr_artwork_small_image layout so callers reach its image, play icon and
 * selection view through typed fields instead of repeated lookups. inflate builds the layout and
 * hands it to bind. bind can also run on a view the caller already holds. bind either resolves all
 * three children or throws before any binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ArtworkSmallImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** 艺术品小图显示 */
  @NonNull
  public final ImageView artworkImageSmall;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View selectedImageSmall;

  private ArtworkSmallImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView artworkImageSmall, @NonNull ImageView playIcon,
      @NonNull View selectedImageSmall) {
    this.rootView = rootView;
    this.artworkImageSmall = artworkImageSmall;
    this.playIcon = playIcon;
    this.selectedImageSmall = selectedImageSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkSmallImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. Attaching is
    // done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ovr_artwork_small_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkSmallImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found. A
    // successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.artwork_image_small;
      ImageView artworkImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageSmall == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.selected_image_small;
      View selectedImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageSmall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ArtworkSmallImageItemBinding((FrameLayout) rootView, artworkImageSmall, playIcon,
          selectedImageSmall);
    }
    // getResourceName gives the full package:type/entry form, so a missing play icon is reported
    // by a name ending in id/play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
