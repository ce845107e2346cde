/*
 * Exposes the fragment_artwork_recommendations_list layout through typed references, with the
 * artwork_view group wrapped in its own nested binding. inflate builds the tree and calls the
 * outer bind, which finds the root container and the artwork_view LinearLayout. It then delegates
 * to ArtworkViewBinding.bind for the TextView, FrameLayout and RecyclerView inside that group.
 * Either bind throws NullPointerException naming the first id it cannot find, so a returned
 * binding always holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for fragment_artwork_recommendations_list, whose root is a FrameLayout.
 */
public final class ArtworkRecommendationsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout artworkRecommendationsRoot;

  /**
   * This is a nested binding rather than a view, so callers reach the group's children through
   * artworkView.label, artworkView.parentLayout and artworkView.recyclerview.
   */
  @NonNull
  public final ArtworkViewBinding artworkView;

  private ArtworkRecommendationsListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout artworkRecommendationsRoot, @NonNull ArtworkViewBinding artworkView) {
    this.rootView = rootView;
    this.artworkRecommendationsRoot = artworkRecommendationsRoot;
    this.artworkView = artworkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkRecommendationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtworkRecommendationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root; an attaching inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_artwork_recommendations_list, parent, false);
    // If the flag is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkRecommendationsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.artwork_recommendations_root;
      FrameLayout artworkRecommendationsRoot = ViewBindings.findChildViewById(rootView, id);
      if (artworkRecommendationsRoot == null) {
        break missingId;
      }

      id = R.id.artwork_view;
      // Looked up as a LinearLayout because the nested binding casts its root to one.
      LinearLayout artworkViewView = ViewBindings.findChildViewById(rootView, id);
      if (artworkViewView == null) {
        break missingId;
      }
      // The nested bind searches only beneath artworkViewView. If one of its ids is missing, its
      // own exception escapes from here naming that inner id.
      ArtworkViewBinding artworkView = ArtworkViewBinding.bind(artworkViewView);

      // The root cast throws ClassCastException unless rootView is a FrameLayout.
      return new ArtworkRecommendationsListBinding((FrameLayout) rootView, artworkRecommendationsRoot, artworkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed view references for the artwork_view group of fragment_artwork_recommendations_list.
   */
  public static final class ArtworkViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout parentLayout;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Private, so instances come only from the nested bind after its three lookups succeed.
     */
    private ArtworkViewBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull FrameLayout parentLayout, @NonNull RecyclerView recyclerview) {
      this.rootView = rootView;
      this.label = label;
      this.parentLayout = parentLayout;
      this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Takes an existing view and inflates nothing. Here it is reached through the outer bind with
     * the artwork_view group.
     */
    @NonNull
    public static ArtworkViewBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so after a break it names the first missing view.
      missingId: {
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }

        id = R.id.parent_layout;
        FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
        if (parentLayout == null) {
          break missingId;
        }

        id = R.id.recyclerview;
        RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
        if (recyclerview == null) {
          break missingId;
        }

        // rootView here is the artwork_view group, so the cast requires that group to be a
        // LinearLayout.
        return new ArtworkViewBinding((LinearLayout) rootView, label, parentLayout, recyclerview);
      }
      // For example, if recyclerview is missing inside the group, label and parent_layout pass,
      // and the message names R.id.recyclerview.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
