/*
 * Binds the artist-details layout: a RecyclerView of artworks, a progress bar, and an included
 * network-error layout wrapped in its own NetworkErrorDialogBinding. inflate creates the tree and
 * hands it to bind. bind resolves each id in order and throws, naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ArtistDetailsOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView artworks;

  /**
   * A nested binding rather than a view; the included layout's views, including its root, are
   * reached through it.
   */
  @NonNull
  public final NetworkErrorDialogBinding emptyView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private ArtistDetailsOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView artworks, @NonNull NetworkErrorDialogBinding emptyView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.artworks = artworks;
    this.emptyView = emptyView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistDetailsOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after an unattached inflate, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist_details_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistDetailsOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artist_artworks;
      RecyclerView artworks = ViewBindings.findChildViewById(rootView, id);
      if (artworks == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include is fetched first as a plain View, and then NetworkErrorDialogBinding.bind
      // resolves its children. If that inner bind fails, it throws from there, before progress is
      // looked up.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      NetworkErrorDialogBinding binding_emptyView = NetworkErrorDialogBinding.bind(emptyView);

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ArtistDetailsOnlineBinding((FrameLayout) rootView, artworks, binding_emptyView,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
