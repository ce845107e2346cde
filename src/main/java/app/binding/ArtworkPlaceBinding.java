/*
 * Wraps the artwork_place layout with typed references to its two TextViews and an inner
 * LinearLayout. inflate builds the tree and calls bind. bind resolves the three ids in order and
 * constructs the binding only if all are found; otherwise it throws with the missing view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for artwork_place, whose root is a LinearLayout.
 */
public final class ArtworkPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectorText;

  @NonNull
  public final TextView boothText;

  @NonNull
  public final LinearLayout artworkPlacement;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private ArtworkPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView sectorText, @NonNull TextView boothText, @NonNull LinearLayout artworkPlacement) {
    this.rootView = rootView;
    this.sectorText = sectorText;
    this.boothText = boothText;
    this.artworkPlacement = artworkPlacement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtworkPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding manually keeps bind working on the layout root.
    // An attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.artwork_place, parent, false);
    // If attachToParent is true, a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkPlaceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.sector_text;
      TextView sectorText = ViewBindings.findChildViewById(rootView, id);
      if (sectorText == null) {
        break missingId;
      }

      id = R.id.booth_text;
      TextView boothText = ViewBindings.findChildViewById(rootView, id);
      if (boothText == null) {
        break missingId;
      }

      id = R.id.artwork_placement;
      // artwork_placement is a LinearLayout below the root, separate from the root that getRoot
      // returns.
      LinearLayout artworkPlacement = ViewBindings.findChildViewById(rootView, id);
      if (artworkPlacement == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ArtworkPlaceBinding((LinearLayout) rootView, sectorText, boothText, artworkPlacement);
    }
    // For example, when only booth_text is absent, sector_text passes, id holds R.id.booth_text,
    // and the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
