/*
 * Binds the online gallery details fragment layout: a FrameLayout root holding a progress bar, a
 * self-hiding tab strip and a non-swipeable pager. inflate creates the tree from
 * R.layout.fragment_gallery_details_online and passes it to bind. bind resolves the three children
 * in order and raises an exception naming the first id it cannot find. Instances exist only
 * through bind, so all three fields are set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.NonSwipeableViewPager;
import com.garlator.artbasel.view.widget.SelfHideTabLayout;
import com.mch.artbasel.R;

public final class GalleryDetailsOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SelfHideTabLayout tabsView;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private GalleryDetailsOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull SelfHideTabLayout tabsView,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tabsView = tabsView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDetailsOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the inflated root itself; if attachToParent is true, parent must not be null,
    // since it receives addView.
    View root = inflater.inflate(R.layout.fragment_gallery_details_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDetailsOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that lookup. For a layout lacking
    // R.id.tabsview, the progress bar is found, the pager is never searched, and the message names
    // tabsview.
    missingId: {
      id = R.id.progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabsview;
      SelfHideTabLayout tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a wrongly typed root
      // that also lacks a child reports the missing id first.
      return new GalleryDetailsOnlineBinding((FrameLayout) rootView, progressBar, tabsView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
