/*
 * Binds a layout holding a content container and a ContentLoadingProgressBar. inflate creates the
 * tree from its layout resource and passes the root to bind, which resolves the two children by ID
 * and throws a NullPointerException naming the first one absent. The root view itself must be a
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ArtworkDetailBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout contentContainer;

  public final ContentLoadingProgressBar progressBar;

  private ArtworkDetailBinding2(FrameLayout rootView,
      FrameLayout contentContainer, ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ArtworkDetailBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent. The addView below attaches only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ovr_artwork_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArtworkDetailBinding2 bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which ID the exception names when both children are absent.
      id = R.id.content;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ArtworkDetailBinding2((FrameLayout) rootView, contentContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
