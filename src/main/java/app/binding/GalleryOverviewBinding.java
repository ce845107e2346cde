/*
 * Binds a screen with a FrameLayout root that holds a RecyclerView, a LockableNestedScrollView, a
 * container for online shows, a ContentLoadingProgressBar and a LinearLayout of sections. inflate
 * creates the tree and sends the root through bind, which finds all five by ID in a fixed order
 * and throws a NullPointerException naming the first one missing. A caller therefore either gets
 * every field non-null or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public final class GalleryOverviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView galleryList;

  public final LockableNestedScrollView scrollView;

  public final FrameLayout onlineShowsContainer;

  public final ContentLoadingProgressBar progressBar;

  public final LinearLayout sectionContainer;

  private GalleryOverviewBinding(FrameLayout rootView, RecyclerView galleryList,
      LockableNestedScrollView scrollView, FrameLayout onlineShowsContainer,
      ContentLoadingProgressBar progressBar, LinearLayout sectionContainer) {
    this.rootView = rootView;
    this.galleryList = galleryList;
    this.scrollView = scrollView;
    this.onlineShowsContainer = onlineShowsContainer;
    this.progressBar = progressBar;
    this.sectionContainer = sectionContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GalleryOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters suited to the
    // parent without adding it. The explicit addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleryOverviewBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Each ID is stored in id before its lookup, so after a break id still holds the failing one.
    // For example, if only the scroll view is absent, the gallery list is found, the second check
    // breaks, and the message names the scroll view's ID.
    missingId: {
      id = R.id.gallery_artworks;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.lockableNestedScrollView;
      LockableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.online_shows_container;
      FrameLayout onlineShowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineShowsContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      return new GalleryOverviewBinding((FrameLayout) rootView, galleryList, scrollView,
          onlineShowsContainer, progressBar, sectionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
