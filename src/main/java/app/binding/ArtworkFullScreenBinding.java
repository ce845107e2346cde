/*
 * Holds typed references to the six named views of the artwork_full_screen layout and to its
 * FrameLayout root. inflate creates the view tree and hands the root to bind. bind looks each id
 * up in a fixed order and either builds the binding or throws an exception naming the first id it
 * could not find. Every field is final and set once, so callers read the fields instead of
 * repeating view lookups.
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

import com.garlator.artbasel.view.widget.PhotoViewWithProgress;
import com.mch.artbasel.R;

/**
 * Typed view references for artwork_full_screen, whose root is a FrameLayout.
 */
public final class ArtworkFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView artistNameView;

  @NonNull
  public final TextView artworkTitleView;

  @NonNull
  public final PhotoViewWithProgress artworkImage;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is null.
   */
  private ArtworkFullScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutContent, @NonNull LinearLayout footerContainer, @NonNull ImageView closeButton, @NonNull TextView artistNameView, @NonNull TextView artworkTitleView, @NonNull PhotoViewWithProgress artworkImage) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.footerContainer = footerContainer;
    this.closeButton = closeButton;
    this.artistNameView = artistNameView;
    this.artworkTitleView = artworkTitleView;
    this.artworkImage = artworkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtworkFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while this method still gets the layout root back instead of parent.
    View root = inflater.inflate(R.layout.artwork_full_screen, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.layout_content;
      // Returns null when no view under rootView carries this id, and that triggers the break.
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.artist_name_view;
      TextView artistNameView = ViewBindings.findChildViewById(rootView, id);
      if (artistNameView == null) {
        break missingId;
      }

      id = R.id.artwork_title_view;
      TextView artworkTitleView = ViewBindings.findChildViewById(rootView, id);
      if (artworkTitleView == null) {
        break missingId;
      }

      id = R.id.artwork_image;
      PhotoViewWithProgress artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new ArtworkFullScreenBinding((FrameLayout) rootView, layoutContent, footerContainer, closeButton, artistNameView, artworkTitleView, artworkImage);
    }
    // Reached only through a break. For example, if footer_container is absent, layout_content has
    // already passed, id holds R.id.footer_container, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
