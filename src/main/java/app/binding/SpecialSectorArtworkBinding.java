/*
 * Binds the layout_special_sector_rooms_artwork_images layout, a FrameLayout holding an artwork
 * image and a play icon. inflate builds the layout and passes its root to bind. bind finds
 * artwork_image and then play_icon, returning a binding only when both exist and otherwise
 * throwing a NullPointerException naming the first missing id.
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

public final class SpecialSectorArtworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView playIcon;

  private SpecialSectorArtworkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView artworkImage, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialSectorArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned; addView then
    // attaches it only on request, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_special_sector_rooms_artwork_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialSectorArtworkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // If both ids are absent, the check order means the error names artwork_image.
      id = R.id.artwork_image;
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is another type, even though
      // both images were found.
      return new SpecialSectorArtworkBinding((FrameLayout) rootView, artworkImage, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
